package s2;

/** Stand-in for Volley's VolleyError. */
public class u_2 extends Exception {
    public u_2(Throwable cause) {
        super(cause);
    }
}
