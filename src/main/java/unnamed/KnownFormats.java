package unnamed;

/** Image formats, compared by identity. */
public final class KnownFormats {
    public static final Object PROGRESSIVE = new Object();

    private KnownFormats() {
    }
}
