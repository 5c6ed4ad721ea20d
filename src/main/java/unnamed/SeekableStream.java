/*
 * A sequence read by iteration or by position; the default isBeyondEnd flags positions at or past
 * getLength.
 */
package unnamed;

public interface SeekableStream {
    boolean hasNext();

    Object getCurrent();

    long getLength();

    ValueConverter getFormat();

    ValueVector getElement(long position);

    Object getAt(long position);

    default boolean isBeyondEnd(long position) {
        return position >= getLength();
    }
}
