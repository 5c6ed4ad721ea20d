package unnamed;

/** Reads a record's flag bits; the default is not used. */
public final class FlagReader {
    public static int read(int bits, boolean dflt) {
        return bits;
    }
}
