package g;

import android.app.Activity;
import android.app.Fragment;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Stand-in for AppCompat's AppCompatActivity: a platform Activity with the back dispatcher
 * {@code f}, the fragment manager {@code t()}, navigate-up {@code E()}, the delegate and the
 * permission request-code check {@code a(int)}.
 */
public class h_2 extends Activity implements c0.c_2.b_2 {
    public final OnBackPressedDispatcher f = new OnBackPressedDispatcher(this::platformBack);

    /** The activity's own default back, even where a subclass overrides onBackPressed. */
    private void platformBack() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OnBackPressedDispatcher.current = f;
    }

    /** Fragment manager: {@code G(id)} finds a fragment declared in the layout. */
    public FragmentManager t() {
        return new FragmentManager();
    }

    /** Navigate up: as the platform does without a parent, back to the screen below. */
    public boolean E() {
        f.a();
        return true;
    }

    public Delegate getDelegate() {
        return new Delegate();
    }

    /** Request-code check before requestPermissions: codes must fit in 16 bits. */
    @Override
    public void a(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    public class FragmentManager {
        public Fragment G(int id) {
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
