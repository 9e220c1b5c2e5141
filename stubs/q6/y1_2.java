package q6;

/** Stand-in for what a native loader reports to: {@code a} native ad listener, {@code b} ad listener; none when empty. */
public class y1_2 {
    hg a;
    vs2 b;
}
