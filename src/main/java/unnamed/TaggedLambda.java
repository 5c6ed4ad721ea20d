package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Future;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class TaggedLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object payload;

    public TaggedLambda(int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                return Intrinsics.areEqual(arg, payload);
            }

            case 1: {
                zs5 placementScope = (zs5) arg;
                ArrayList list = (ArrayList) payload;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    zs5.g(placementScope, (at5) list.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }

            case 2: {
                dl color = (dl) arg;
                float coerceIn = color.b;
                if (coerceIn < 0.0f) {
                    coerceIn = 0.0f;
                }
                if (coerceIn > 1.0f) {
                    coerceIn = 1.0f;
                }
                float coerceIn2 = color.c;
                if (coerceIn2 < -0.5f) {
                    coerceIn2 = -0.5f;
                }
                if (coerceIn2 > 0.5f) {
                    coerceIn2 = 0.5f;
                }
                float coerceIn3 = color.d;
                if (coerceIn3 < -0.5f) {
                    coerceIn3 = -0.5f;
                }
                if (coerceIn3 > 0.5f) {
                    coerceIn3 = 0.5f;
                }
                float coerceIn4 = color.a;
                if (coerceIn4 < 0.0f) {
                    coerceIn4 = 0.0f;
                }
                if (coerceIn4 > 1.0f) {
                    coerceIn4 = 1.0f;
                }
                long n2 = jv0.a(pm1.c(coerceIn, coerceIn2, coerceIn3, coerceIn4, wv0.x), (uv0) payload);
                return new jv0(n2);
            }

            case 3: {
                return !Intrinsics.areEqual(arg, ((cj8) payload).d.getValue());
            }

            case 4: {
                ((iu6) arg).b(((Number) ((yt7) payload).getValue()).floatValue());
                return Unit.INSTANCE;
            }

            case 5: {
                final Throwable th = (Throwable) arg;
                final be1 owner = (be1) payload;
                final Lazy lazyValue = owner.x;
                if (th != null) {
                    owner.v.d0(new qo2(th));
                }
                if (lazyValue.isInitialized()) {
                    ((vk2) lazyValue.getValue()).close();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                ((IOException) arg).getClass();
                final nv1 lock = (nv1) ((e23) payload).s;
                synchronized (lock) {
                    ((e23) payload).c();
                    return Unit.INSTANCE;
                }
            }

            case 7: {
                ((IOException) arg).getClass();
                final nv1 target = (nv1) payload;
                // reading the static field makes sure its class is initialized
                final byte[] emptyBytes = mt8.a;
                target.w = true;
                return Unit.INSTANCE;
            }

            case 8: {
                final DrawContext pool = (DrawContext) arg;
                final m83 layer = (m83) payload;
                final qe clipPath = layer.l;
                if (!layer.n || !layer.A || clipPath == null) {
                    layer.c(pool);
                    return Unit.INSTANCE;
                }
                final yc1 drawContext = pool.n0();
                final long savedSize = drawContext.A();
                drawContext.r().h();
                try {
                    ((yc1)((y11)drawContext.p).o).r().k(clipPath);
                    layer.c(pool);
                    return Unit.INSTANCE;
                }
                finally {
                    ck4.s(drawContext, savedSize);
                }
            }

            default: {
                ((Future) payload).cancel(false);
                return Unit.INSTANCE;
            }
        }
    }
}
