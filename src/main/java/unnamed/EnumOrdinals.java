package unnamed;

/** Enum values are held as ordinal + 1, so that 0 can mean "none". */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
