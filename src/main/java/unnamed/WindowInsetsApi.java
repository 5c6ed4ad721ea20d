/*
 * Static helpers that forward to the platform window-insets APIs. They build inset-animation
 * bounds and animations, set insets on a builder, and change system-bar behaviour and appearance
 * through a WindowInsetsController.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsApi {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    /**
     * typeMask may combine several inset types, and each of them receives the same insets.
     */
    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setTransientBehavior(WindowInsetsController windowInsetsController) {
        // With this behaviour, bars hidden through the controller can be shown for a while by a
        // swipe from the screen edge and then hide again.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void clearAppearance(WindowInsetsController windowInsetsController, int mask) {
        // Appearance 0 under mask clears exactly the flags in mask and leaves the rest.
        windowInsetsController.setSystemBarsAppearance(0, mask);
    }

    public static void clearAllAppearance(WindowInsetsController windowInsetsController) {
        // Appearance 0 under a mask of every bit clears all the flags.
        windowInsetsController.setSystemBarsAppearance(0, -1);
    }
}
