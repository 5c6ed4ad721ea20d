/*
 * One-argument function whose behaviour is chosen by the kind passed to the constructor, with
 * payload supplying the value each kind needs. The kinds cover equality tests, placing a list of
 * placeables, clamping an Oklab vector into a color, and setting a layer's alpha. Others clean up
 * a job and a lazy resource, handle disk cache errors, or draw a clipped layer. Any kind above 8
 * cancels a Future.
 */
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
        // The casts of arg and payload in each case must match the kind given to the constructor,
        // or a ClassCastException is thrown.
        switch (kind) {
            case 0: {
                // Kind 0 returns a boxed Boolean that is true when the argument equals the
                // payload, comparing null-safely on both sides.
                return Intrinsics.areEqual(arg, payload);
            }

            case 1: {
                PlacementScope placementScope = (PlacementScope) arg;
                ArrayList list = (ArrayList) payload;
                int size = list.size();
                // Every placeable in the list is placed at offset 0,0, in list order.
                for (int i = 0; i < size; i++) {
                    PlacementScope.place(placementScope, (Placeable) list.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }

            case 2: {
                // Slot v1 is alpha and v2 to v4 are Oklab L, a and b. Each is clamped before
                // conversion; for example, L of 1.3 becomes 1.0 and a of -0.7 becomes -0.5.
                AnimationVector4D vector = (AnimationVector4D) arg;
                float lightness = vector.v2;
                if (lightness < 0.0f) {
                    lightness = 0.0f;
                }
                if (lightness > 1.0f) {
                    lightness = 1.0f;
                }
                float oklabA = vector.v3;
                if (oklabA < -0.5f) {
                    oklabA = -0.5f;
                }
                if (oklabA > 0.5f) {
                    oklabA = 0.5f;
                }
                float oklabB = vector.v4;
                if (oklabB < -0.5f) {
                    oklabB = -0.5f;
                }
                if (oklabB > 0.5f) {
                    oklabB = 0.5f;
                }
                float alpha = vector.v1;
                if (alpha < 0.0f) {
                    alpha = 0.0f;
                }
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                // The clamped Oklab color is converted into the payload's color space and boxed as
                // a Color.
                return new Color(Color.convert(ColorKt.Color(lightness, oklabA, oklabB, alpha, ColorSpaces.Oklab), (ColorSpace) payload));
            }

            case 3: {
                // Kind 3 returns true when the argument differs from the holder's current state
                // value.
                return !Intrinsics.areEqual(arg, ((StateHolder) payload).state.getValue());
            }

            case 4: {
                ((GraphicsLayerScope) arg).setAlpha(((Number) ((ReadableState) payload).getValue()).floatValue());
                return Unit.INSTANCE;
            }

            case 5: {
                final Throwable th = (Throwable) arg;
                final ResourceOwner owner = (ResourceOwner) payload;
                final Lazy lazyValue = owner.resource;
                // A non-null throwable completes the job exceptionally. A null one skips that step
                // but still reaches the close below.
                if (th != null) {
                    owner.job.makeCompleting(new CompletedExceptionally(th));
                }
                // The resource is closed only if the lazy value was already created, so cleanup
                // never creates it just to close it.
                if (lazyValue.isInitialized()) {
                    ((CloseableResource) lazyValue.getValue()).close();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                ((IOException) arg).getClass();
                // Kind 6 detaches the editor while holding the cache's monitor.
                final DiskLruCache lock = (DiskLruCache) ((Editor) payload).cache;
                synchronized (lock) {
                    ((Editor) payload).detach();
                    return Unit.INSTANCE;
                }
            }

            case 7: {
                ((IOException) arg).getClass();
                final DiskLruCache cache = (DiskLruCache) payload;
                // reading the static field makes sure its class is initialized
                final byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                // Kind 7 only marks the cache as having journal errors; the IOException itself is
                // only null-checked.
                cache.hasJournalErrors = true;
                return Unit.INSTANCE;
            }

            case 8: {
                final DrawScope drawScope = (DrawScope) arg;
                final GraphicsLayer layer = (GraphicsLayer) payload;
                final AndroidPath clipPath = layer.outlinePath;
                // Without path clipping, with clipping off, or with no outline path, the layer
                // draws directly.
                if (!layer.usePathForClip || !layer.clip || clipPath == null) {
                    layer.drawWithChildTracking(drawScope);
                    return Unit.INSTANCE;
                }
                final DrawContext drawContext = drawScope.getDrawContext();
                // The size is captured and the canvas saved before clipping, so the finally block
                // can restore both even if drawing throws.
                final long savedSize = drawContext.getSize();
                drawContext.getCanvas().save();
                try {
                    ((DrawContext)((DrawTransform)drawContext.transform).drawContext).getCanvas().clipPath(clipPath);
                    layer.drawWithChildTracking(drawScope);
                    return Unit.INSTANCE;
                }
                finally {
                    DrawTransforms.restore(drawContext, savedSize);
                }
            }

            default: {
                ((Future) payload).cancel(false);
                return Unit.INSTANCE;
            }
        }
    }
}
