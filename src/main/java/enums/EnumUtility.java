/*
 * Converts between feature-type names and constants; a name must match its constant exactly, case
 * included.
 */
package enums;

/** The feature types the flash service is started with, by the names callers send. */
public class EnumUtility {
    public enum FeatureType {
        SMS, CALL, NOTIFICATION
    }

    /** The type named by the string; an unknown or missing name throws. */
    public static FeatureType featureTypeValueOf(String name) {
        // The name must match exactly: "sms" throws IllegalArgumentException, and null throws
        // NullPointerException.
        return FeatureType.valueOf(name);
    }

    public static int ordinal(FeatureType type) {
        // Follows declaration order (SMS 0, CALL 1, NOTIFICATION 2), so reordering the constants
        // changes these numbers.
        return type.ordinal();
    }
}
