/*
 * Reads the width with readInt, then the height from the next two bytes; for example, bytes 0x10
 * and 0x01 give a height of 272.
 */
package unnamed;

public final class AnimChunk extends Chunk {
    public static final int TAG_ANIM = Chunk.toTag("ANIM");
    public int width;
    public int height;

    @Override
    public final void read(ChunkReader reader) {
        width = reader.readInt();
        byte[] buffer = ChunkReader.ensureBytes();
        reader.read(buffer, 0, 2);
        // 16-bit little-endian value
        height = buffer[0] & 0xff | (buffer[1] & 0xff) << 8;
    }
}
