package unnamed;

/** An element of a SeekableStream. */
public interface ValueVector {
}
