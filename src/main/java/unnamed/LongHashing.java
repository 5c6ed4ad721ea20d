package unnamed;

/** One step of a hash over long fields. */
public final class LongHashing {
    public static int combine(int acc, int mult, long value) {
        return (acc + Long.hashCode(value)) * mult;
    }
}
