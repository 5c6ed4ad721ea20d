package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * type selects the point order. Endpoints are passed with true, repeated values in between with
 * false.
 */
public final class PathDrawer implements Function1 {
    public final int type;
    public final float startValue;
    public final at shape;
    public final float endValue;

    public PathDrawer(float f, at shape, float f2, int i) {
        this.type = i;
        this.startValue = f;
        this.shape = shape;
        this.endValue = f2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        float endValue = this.endValue;
        at shape = this.shape;
        float startValue = this.startValue;
        o54 o54Var = (o54) obj;
        switch (i) {
            // Emits g copies of f, then e of d, then c of b, between start and end.
            case 0:
                o54Var.a(true, startValue);
                int i2 = shape.g;
                for (int i3 = 0; i3 < i2; i3++) {
                    o54Var.a(false, shape.f);
                }
                int i4 = shape.e;
                for (int i5 = 0; i5 < i4; i5++) {
                    o54Var.a(false, shape.d);
                }
                int i6 = shape.c;
                for (int i7 = 0; i7 < i6; i7++) {
                    o54Var.a(false, shape.b);
                }
                o54Var.a(true, endValue);
                return Unit.INSTANCE;
            default:
                // Mirror order around g copies of f. Half of c and e go on each side, so an odd
                // count drops one. c = 5, e = 2 and g = 1 give b, b, d, f, d, b, b.
                o54Var.a(true, startValue);
                int i8 = shape.c;
                float f = shape.d;
                int i9 = shape.e;
                float f2 = shape.b;
                int i10 = i8 / 2;
                for (int i11 = 0; i11 < i10; i11++) {
                    o54Var.a(false, f2);
                }
                int i12 = i9 / 2;
                for (int i13 = 0; i13 < i12; i13++) {
                    o54Var.a(false, f);
                }
                int i14 = shape.g;
                for (int i15 = 0; i15 < i14; i15++) {
                    o54Var.a(false, shape.f);
                }
                for (int i16 = 0; i16 < i12; i16++) {
                    o54Var.a(false, f);
                }
                int i17 = i8 / 2;
                for (int i18 = 0; i18 < i17; i18++) {
                    o54Var.a(false, f2);
                }
                o54Var.a(true, endValue);
                return Unit.INSTANCE;
        }
    }
}
