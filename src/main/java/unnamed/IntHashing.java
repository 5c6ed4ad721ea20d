package unnamed;

/** One step of a hash over int fields. */
public final class IntHashing {
    public static int combine(int value, int acc, int mult) {
        return (acc + value) * mult;
    }
}
