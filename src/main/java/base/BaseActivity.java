package base;

import androidx.appcompat.app.AppCompatActivity;

/** The screens' common base: the AppCompat activity. */
public class BaseActivity extends AppCompatActivity {
}
