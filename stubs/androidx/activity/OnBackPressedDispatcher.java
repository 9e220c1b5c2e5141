package androidx.activity;

/**
 * Stand-in for AndroidX's back dispatcher: with no callbacks registered, back runs the fallback,
 * the activity's default back, which closes the screen and shows the one below.
 */
public class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /**
     * Always runs the fallback; AndroidX first tries enabled callbacks.
     */
    public void onBackPressed() {
        fallbackOnBackPressed.run();
    }
}
