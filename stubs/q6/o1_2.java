package q6;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the initialization-complete callback: marks the manager started and runs its queued listeners. */
public final class o1_2 {
    private final p1_2 manager;

    public o1_2(p1_2 manager) {
        this.manager = manager;
    }

    void a() {
        synchronized (manager.c) {
            manager.e = false;
            manager.f = true;
            manager.h = new n1_2(manager);
            for (OnInitializationCompleteListener listener : manager.b) {
                listener.onInitializationComplete(manager.h);
            }
            manager.b.clear();
        }
    }
}
