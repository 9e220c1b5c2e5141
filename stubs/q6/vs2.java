package q6;

/** Stand-in for the loader's wrapper of an AdListener. */
public final class vs2 {
    private final l5.c_2 listener;

    public vs2(l5.c_2 listener) {
        this.listener = listener;
    }

    void f() {
        listener.f();
    }

    void c(l5.m_2 error) {
        listener.c(error);
    }
}
