package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The list item's empty semantics block (kind 6). */
public final class IndexedFunction implements Function1 {

    public IndexedFunction(int kind) {
    }

    @Override
    public final Object invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}
