package base;

import androidx.activity.OnBackPressedDispatcher;

/** The screens' common base: the AppCompat activity, with its back dispatcher under both names. */
public class BaseActivity extends g.h_2 {
    public final OnBackPressedDispatcher backPressedDispatcher = f;
    public final OnBackPressedDispatcher backDispatcher = f;
}
