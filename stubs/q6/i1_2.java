package q6;

import java.util.HashSet;

/** Stand-in for the native ad request builder: {@code d} test device ids. */
public final class i1_2 {
    public final HashSet<String> d = new HashSet<>();
}
