package unnamed;

/** Reads a chunk's bytes in order, little-endian. */
public final class ChunkReader {
    private static final ThreadLocal<byte[]> scratch = ThreadLocal.withInitial(() -> new byte[4]);
    private final byte[] data;
    private int position;

    public ChunkReader(byte[] data) {
        this.data = data;
    }

    /** A 4-byte scratch array, the same one on every call in a thread. */
    public static byte[] ensureBytes() {
        return scratch.get();
    }

    public int readInt() {
        byte[] b = ensureBytes();
        read(b, 0, 4);
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    /** Copies up to len of the next bytes; returns the count, or -1 at the end. */
    public int read(byte[] buf, int off, int len) {
        if (position >= data.length) {
            return -1;
        }
        int n = Math.min(len, data.length - position);
        System.arraycopy(data, position, buf, off, n);
        position += n;
        return n;
    }
}
