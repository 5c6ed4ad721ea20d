package unnamed;

/** Bit helpers for composables' changed flags and state records. */
public final class BitUtils {
    /**
     * Each parameter's 3-bit field that says "Different" becomes "Same"; "Static" and bit 0 stay.
     */
    public static int updateChangedFlags(int f) {
        int low = 0x12492492;
        int high = 0x24924924;
        return (f & ~(low | high)) | (f & low) | ((f & high) >>> 1) | (((f & low) << 1) & (f & high));
    }

    public static int bitsOf(TrackedRecord record) {
        return record.flags;
    }
}
