/*
 * decode ignores its argument, null included, and always throws UnsupportedOperationException; the
 * class holds no state.
 */
package ads;

/**
 * Hides the ad SDK's own strings from a reader. Nothing is decoded here: decode always throws,
 * so callers keep the value they already hold.
 */
public final class StringDecoder {
    public static String decode(String encoded) {
        throw new UnsupportedOperationException("encoded strings are not decoded");
    }
}
