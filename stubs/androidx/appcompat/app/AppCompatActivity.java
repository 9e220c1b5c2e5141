package androidx.appcompat.app;

import android.app.Activity;
import android.app.Fragment;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.app.ActivityCompat;

/**
 * Stand-in for AppCompat's AppCompatActivity: a platform Activity with the back dispatcher, the
 * fragment manager, navigate-up, the delegate and the permission request-code check.
 */
public class AppCompatActivity extends Activity implements ActivityCompat.RequestPermissionsRequestCodeValidator {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::platformBack);

    /** The activity's own default back, even where a subclass overrides onBackPressed. */
    private void platformBack() {
        super.onBackPressed();
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper over platform fragments on each call; AppCompat returns one support
        // manager.
        return new FragmentManager();
    }

    /** Navigate up: as the platform does without a parent, back to the screen below. */
    public boolean onSupportNavigateUp() {
        // Always goes back and returns true; AppCompat returns false when no parent is declared.
        onBackPressedDispatcher.onBackPressed();
        return true;
    }

    public Delegate getDelegate() {
        return new Delegate();
    }

    /** Request-code check before requestPermissions: codes must fit in 16 bits. */
    @Override
    public void validateRequestPermissionsRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    public class FragmentManager {
        /** Finds a fragment declared in the layout. */
        public Fragment findFragmentById(int id) {
            return getFragmentManager().findFragmentById(id);
        }
    }

    public class Delegate {
        public boolean requestWindowFeature(int featureId) {
            Window window = getWindow();
            return window.requestFeature(featureId);
        }
    }
}
