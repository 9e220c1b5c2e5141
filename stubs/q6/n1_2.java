package q6;

/** Stand-in for the initialization status of the settings manager {@code a}. */
public final class n1_2 implements q5.b_2 {
    public final p1_2 a;

    public n1_2(p1_2 manager) {
        a = manager;
    }
}
