package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;
import kotlin.sequences.Sequence;

/** The lines of a reader, as a sequence. */
public final class ReaderSource implements Sequence {
    public final BufferedReader b;

    public ReaderSource(BufferedReader b) {
        this.b = b;
    }

    @Override
    public Iterator iterator() {
        return new LineIterator(this);
    }
}
