package unnamed;

/** A parsed blob with its stored checksum (null when it has none) and the checksum computed over DATA. */
public final class ParsedBlob {
    public final ConfigBlob blob;
    public final Long storedChecksum;
    public final long computedChecksum;

    public ParsedBlob(ConfigBlob blob, Long storedChecksum, long computedChecksum) {
        this.blob = blob;
        this.storedChecksum = storedChecksum;
        this.computedChecksum = computedChecksum;
    }

    public boolean checksumMatches() {
        return storedChecksum != null && storedChecksum == computedChecksum;
    }
}
