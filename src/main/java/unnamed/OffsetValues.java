package unnamed;

/** Text of a packed dp offset: x in the high 32 bits, y in the low. */
public final class OffsetValues {
    public static String format(long packed) {
        float x = Float.intBitsToFloat((int) (packed >>> 32));
        float y = Float.intBitsToFloat((int) packed);
        if (Float.isNaN(x) && Float.isNaN(y)) {
            return "DpOffset.Unspecified";
        }
        return "(" + Dp.toDpString(x) + ", " + Dp.toDpString(y) + ")";
    }
}
