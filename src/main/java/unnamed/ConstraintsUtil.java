package unnamed;

/** Reads the heights out of a packed Constraints long. */
public final class ConstraintsUtil {
    private static int offset(long c) {
        int idx = (int) (c & 3);
        return ((idx & 1) << 1) + ((idx & 2) >> 1) * 3;
    }

    private static int mask(int off) {
        return (1 << (18 - off)) - 1;
    }

    public static int minHeight(long c) {
        int off = offset(c);
        return (int) (c >> (15 + off)) & mask(off);
    }

    /** 0 stands for no maximum. */
    public static int maxHeight(long c) {
        int off = offset(c);
        int h = (int) (c >> (46 + off)) & mask(off);
        return h == 0 ? Integer.MAX_VALUE : h - 1;
    }
}
