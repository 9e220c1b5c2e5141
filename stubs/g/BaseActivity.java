package g;

import androidx.activity.OnBackPressedDispatcher;

/** Stand-in for the AppCompat activity as the call blocker names it, with its back handler. */
public class BaseActivity extends h_2 {
    public final OnBackPressedDispatcher backHandler = f;
}
