package i6;

/** Stand-in for Play services' Preconditions: {@code j} is checkNotNull with a message. */
public final class q_2 {
    public static <T> T j(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
