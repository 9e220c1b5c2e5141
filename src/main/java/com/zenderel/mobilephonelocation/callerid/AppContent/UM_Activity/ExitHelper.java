package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import androidx.activity.OnBackPressedDispatcher;

/** Runs the back of the screen on top as the platform does. */
public class ExitHelper {
    public static void exitApp() {
        OnBackPressedDispatcher.current.a();
    }
}
