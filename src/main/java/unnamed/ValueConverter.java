package unnamed;

/** The format of a SeekableStream's values. */
public interface ValueConverter {
}
