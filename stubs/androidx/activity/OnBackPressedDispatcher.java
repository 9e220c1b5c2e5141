package androidx.activity;

import android.app.Activity;

/**
 * Stand-in for AndroidX's back dispatcher. Every name the screens call (a(), onBackPressed(),
 * exitActivity()) runs the screen's back as the platform does: the activity's default back, which
 * closes the screen and shows the one below.
 */
public class OnBackPressedDispatcher {
    /** The dispatcher of the screen last resumed, for callers that hold no screen. */
    public static OnBackPressedDispatcher current;

    private final Runnable defaultBack;

    public OnBackPressedDispatcher(Runnable defaultBack) {
        this.defaultBack = defaultBack;
    }

    public void a() {
        defaultBack.run();
    }

    public void onBackPressed() {
        a();
    }

    public void exitActivity() {
        a();
    }
}
