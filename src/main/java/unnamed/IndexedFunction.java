package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 6 is the list item's empty semantics block. */
public final class IndexedFunction implements Function1 {

    public IndexedFunction(int kind) {
    }

    @Override
    public final Object invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}
