/*
 * Helpers for colours packed into a long: equality and hex formatting.
 */
package unnamed;

/** Packed colour values. */
public final class ColorValues {
    /** Black. */
    public static final long defaultColor = 0xFF00000000000000L;

    public static boolean equal(long a, long b) {
        return a == b;
    }

    public static String format(long color) {
        // Leading zeros are dropped, so 0x1F prints as "Color(0x1f)".
        return "Color(0x" + Long.toHexString(color) + ")";
    }
}
