package unnamed;

import java.util.Collections;
import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class EmptyIterable implements Sequence, b22 {
    /**
     * One shared instance; a(int) returns it for any argument.
     */
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public final Sequence a(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
