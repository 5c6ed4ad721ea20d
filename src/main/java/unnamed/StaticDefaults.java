package unnamed;

/** The shared default values object. */
public final class StaticDefaults {
    public static final StaticDefaults DEFAULT = new StaticDefaults();

    private StaticDefaults() {
    }
}
