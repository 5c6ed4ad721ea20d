package unnamed;

/** A chunk of a RIFF (WebP) file, named by its four-character tag. */
public abstract class Chunk {
    /** The tag as a little-endian int: "ANIM" is 0x4D494E41. */
    public static int toTag(String fourCC) {
        return (fourCC.charAt(0) & 0xff) | (fourCC.charAt(1) & 0xff) << 8 | (fourCC.charAt(2) & 0xff) << 16 | (fourCC.charAt(3) & 0xff) << 24;
    }

    public abstract void read(ChunkReader reader);
}
