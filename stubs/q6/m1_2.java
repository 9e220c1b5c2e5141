package q6;

/** Stand-in for the task that hands the initialization status to one listener. */
public final class m1_2 implements Runnable {
    private final p1_2 manager;
    private final q5.c_2 listener;

    public m1_2(p1_2 manager, q5.c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h);
    }
}
