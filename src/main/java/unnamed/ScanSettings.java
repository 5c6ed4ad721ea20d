package unnamed;

/** The progressive-JPEG settings of a decode. */
public final class ScanSettings {
    public final Object value;

    public ScanSettings(Object value) {
        this.value = value;
    }
}
