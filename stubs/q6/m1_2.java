package q6;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the task that hands the initialization status to one listener. */
public final class m1_2 implements Runnable {
    private final p1_2 manager;
    private final OnInitializationCompleteListener listener;

    public m1_2(p1_2 manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.h);
    }
}
