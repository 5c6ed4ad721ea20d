package unnamed;

/** Tests of state bits. */
public final class StateChecks {
    public static boolean isSet(int value) {
        return value != 0;
    }
}
