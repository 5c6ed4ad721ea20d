/*
 * Checks ResourceWrapper, which reports a class and a byte size for the resource it holds and
 * stops an animated drawable when recycled. Robolectric supplies the Bitmap and drawable classes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceWrapperTest {
    @Test
    public void classAndSizeByKind() {
        byte[] bytes = new byte[10];
        ResourceWrapper r = new ResourceWrapper(bytes);
        assertEquals(byte[].class, r.getResourceClass());
        // A byte array reports its length, while the String here reports 1.
        assertEquals(10, r.getSize());
        assertSame(bytes, r.get());
        ResourceWrapper s = new ResourceWrapper("x");
        assertEquals(String.class, s.getResourceClass());
        assertEquals(1, s.getSize());
        ResourceWrapper b = new ResourceWrapper(3, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertEquals(Bitmap.class, b.getResourceClass());
        // 10 × 10 pixels at 4 bytes each for ARGB_8888 gives 400.
        assertEquals(400, b.getSize());
        assertEquals("Argument must not be null", assertThrows(NullPointerException.class, () -> new ResourceWrapper((Object) null)).getMessage());
    }

    @Test
    public void animatedDrawableIsSizedAndStopped() {
        int[] calls = new int[2];
        // Stub that reports a 100 × 100 size and counts its stop and clearAnimationCallbacks
        // calls.
        AnimatedImageDrawable d = new AnimatedImageDrawable() {
            public int getIntrinsicWidth() {
                return 100;
            }

            public int getIntrinsicHeight() {
                return 100;
            }

            public void stop() {
                calls[0]++;
            }

            public void clearAnimationCallbacks() {
                calls[1]++;
            }
        };
        ResourceWrapper r = new ResourceWrapper(0, d);
        assertEquals(Drawable.class, r.getResourceClass());
        // 80000 is 100 × 100 × 4 × 2, twice the 40000 that 100 × 100 pixels at 4 bytes come to.
        assertEquals(80000, r.getSize());
        r.recycle();
        // recycle must both stop the animation and clear its callbacks, each exactly once.
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
