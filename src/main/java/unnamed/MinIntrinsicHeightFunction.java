package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MinIntrinsicHeightFunction extends FunctionReferenceImpl implements Function2 {
    public static final MinIntrinsicHeightFunction instance;

    static {
        instance = new MinIntrinsicHeightFunction(2, IntrinsicMeasurable.class, "minIntrinsicHeight", "minIntrinsicHeight(I)I", 0);
    }

    @Override
    public final Object invoke(Object measurable, Object width) {
        // Calls minIntrinsicHeight on the first argument with the second as an int, then boxes the
        // result for the Function2 interface.
        return Integer.valueOf(((IntrinsicMeasurable) measurable).minIntrinsicHeight(((Number) width).intValue()));
    }

    public MinIntrinsicHeightFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
