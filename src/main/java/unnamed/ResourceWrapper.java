/*
 * Wraps one resource and switches on kind for its class, size, value and recycling: 0 is an
 * animated drawable, 1 a byte array, 2 any object, and any other kind a bitmap. The byte-array and
 * object constructors fix kind to 1 or 2 and reject null, while the two-argument constructor takes
 * any kind and value without checks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import java.util.Objects;

public class ResourceWrapper implements ResourceHandle {
    public final int kind;
    public final Object value;

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports the Drawable class, while get returns the value cast to
                // AnimatedImageDrawable.
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                // Kind 2 reports the value's runtime class, so its value must not be null.
                return this.value.getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // Counts width × height pixels twice at the ARGB_8888 byte size; for example,
                // 100×50 at 4 bytes per pixel gives 4 × 5000 × 2 = 40000.
                return Utils.getBytesPerPixel(Bitmap.Config.ARGB_8888) * ((((AnimatedImageDrawable) this.value).getIntrinsicWidth() * ((AnimatedImageDrawable) this.value).getIntrinsicHeight()) * 2);
            case 1:
                return ((byte[]) this.value).length;
            case 2:
                // Every kind-2 object counts as size 1, whatever it holds.
                return 1;
            default:
                return Utils.getBitmapByteSize((Bitmap) this.value);
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (AnimatedImageDrawable) this.value;
            case 1:
                return (byte[]) this.value;
            case 2:
                return this.value;
            default:
                return (Bitmap) this.value;
        }
    }

    @Override
    public final void recycle() {
        // Only kind 0 releases anything: its animation is stopped and its callbacks cleared.
        switch (this.kind) {
            case 0:
                ((AnimatedImageDrawable) this.value).stop();
                ((AnimatedImageDrawable) this.value).clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }

    private final void resetState() {
    }

    private final void clearState() {
    }

    private final void releaseAll() {
    }

    public ResourceWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public ResourceWrapper(byte[] bytes) {
        this.kind = 1;
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.value = bytes;
    }

    public ResourceWrapper(Object value) {
        this.kind = 2;
        Objects.requireNonNull(value, "Argument must not be null");
        this.value = value;
    }
}
