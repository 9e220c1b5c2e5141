package q6;

import java.util.Set;

/** Stand-in for the native ad request built from {@code i1_2}. */
public final class j1_2 {
    public final Set<String> testDevices;

    public j1_2(i1_2 builder) {
        testDevices = builder.d;
    }
}
