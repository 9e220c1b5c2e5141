package q6;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** Stand-in for the initialization status of the settings manager {@code a}. */
public final class n1_2 implements InitializationStatus {
    public final p1_2 a;

    public n1_2(p1_2 manager) {
        a = manager;
    }
}
