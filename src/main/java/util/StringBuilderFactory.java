/*
 * Returns a new StringBuilder that starts with the given text, ready for the caller to append to.
 */
package util;

/** Starts the text the compass screens build up, such as the heading " 90.0°E". */
public class StringBuilderFactory {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
