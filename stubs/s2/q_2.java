package s2;

/** Stand-in for Volley's Response: its answer listener {@code b_2} and error listener {@code a_2}. */
public final class q_2 {
    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(u_2 error);
    }
}
