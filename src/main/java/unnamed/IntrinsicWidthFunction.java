package unnamed;

import kotlin.jvm.functions.Function2;

public final class IntrinsicWidthFunction extends s33 implements Function2 {
    public static final IntrinsicWidthFunction INSTANCE = new IntrinsicWidthFunction(2, pt4.class, "maxIntrinsicWidth", "maxIntrinsicWidth(I)I", 0);

    public IntrinsicWidthFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((pt4) p1).p(((Number) p2).intValue());
    }
}
