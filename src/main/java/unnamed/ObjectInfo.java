package unnamed;

/** What a camera event record tells of a new object. */
public final class ObjectInfo {
    public final String name;
    public final int format;
    public final long size;
    public final boolean removeFromCamera;

    public ObjectInfo(String name, int format, long size, boolean removeFromCamera) {
        this.name = name;
        this.format = format;
        this.size = size;
        this.removeFromCamera = removeFromCamera;
    }
}
