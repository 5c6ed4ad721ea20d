package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements kotlin.sequences.Sequence, b22 {
    /**
     * One shared instance; a(int) returns it for any argument.
     */
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public final kotlin.sequences.Sequence a(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return java.util.Collections.emptyIterator();
    }
}
