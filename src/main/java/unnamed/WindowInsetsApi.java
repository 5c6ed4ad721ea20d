package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

/**
 * Thin wrappers over API 30 (Android R) classes, so callers must check the SDK level first.
 */
public abstract class WindowInsetsApi {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static void noOp() {
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void setTransientBehavior(WindowInsetsController windowInsetsController) {
        // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void clearAppearance(WindowInsetsController windowInsetsController, int i) {
        // Appearance 0 under mask i clears exactly the flags in i and leaves the rest.
        windowInsetsController.setSystemBarsAppearance(0, i);
    }

    public static void clearAllAppearance(WindowInsetsController windowInsetsController) {
        // Appearance 0 under a mask of every bit clears all the flags.
        windowInsetsController.setSystemBarsAppearance(0, -1);
    }
}
