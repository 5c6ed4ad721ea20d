/*
 * Iterates over the lines of the reader held by a ReaderSource, reading one line ahead in hasNext
 * and handing it out in next.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
    public final ReaderSource source;
    public String nextLine;
    public boolean exhausted;

    public LineIterator(ReaderSource source) {
        this.source = source;
    }

    public final boolean hasNext() {
        try {
            // A line is read only when none is buffered and the end has not been seen. Once
            // readLine returns null the exhausted flag stops further reads, so repeated hasNext
            // calls do not touch the reader again.
            if (nextLine == null && !exhausted && (nextLine = source.reader.readLine()) == null) {
                exhausted = true;
            }
            return nextLine != null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object next() {
        if (!hasNext()) {
            NoSuchElements.h();
            return null;
        }
        // Clearing the buffer after taking the line makes the next hasNext read a fresh line.
        String result = nextLine;
        nextLine = null;
        result.getClass();
        return result;
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Throws the caught exception unchanged and unwrapped, including checked IOExceptions from
     * readLine. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
