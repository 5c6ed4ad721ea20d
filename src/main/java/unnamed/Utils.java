/*
 * A main-thread check, plus bitmap byte sizes by pixel config and by allocation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Looper;

/** Thread and bitmap-size helpers. */
public final class Utils {
    private Utils() {
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("not on the main thread");
        }
    }

    public static int getBytesPerPixel(Bitmap.Config config) {
        // A null config counts as 4 bytes per pixel, the same as the default case.
        if (config == null) {
            return 4;
        }
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                // RGBA_F16 stores four 16-bit channels.
                return 8;
            default:
                return 4;
        }
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        // The allocation can be larger than width times height times bytes per pixel when a bitmap
        // is reconfigured into a larger buffer.
        return bitmap.getAllocationByteCount();
    }
}
