package unnamed;

/** A settings blob: the HEAD box, the DATA box and the bytes after them. */
public final class ConfigBlob {
    public final Mp4Box head;
    public final Mp4Box data;
    public final byte[] trailer;

    public ConfigBlob(Mp4Box head, Mp4Box data, byte[] trailer) {
        this.head = head;
        this.data = data;
        this.trailer = trailer;
    }
}
