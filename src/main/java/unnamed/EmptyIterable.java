package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements ec7, b22 {
    /**
     * One shared instance; a(int) returns it for any argument.
     */
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public final ec7 a(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return k52.o;
    }
}
