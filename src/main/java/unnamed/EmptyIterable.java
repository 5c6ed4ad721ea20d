/*
 * A sequence with no elements: iterating yields nothing at once, and dropping any number of
 * elements gives back the same shared empty instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class EmptyIterable implements Sequence, DropTakeSequence {
    /**
     * One shared instance; drop(int) returns it for any argument.
     */
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public final Sequence drop(int n) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
