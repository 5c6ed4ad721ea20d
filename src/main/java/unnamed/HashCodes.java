package unnamed;

/** Steps of a data class's hashCode: add the next field's hash, then multiply. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combineObject(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
