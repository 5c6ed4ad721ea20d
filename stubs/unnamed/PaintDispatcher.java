// Stand-in for Material 3's SliderDefaults: records every draw and composable call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PaintDispatcher {
    public static final PaintDispatcher INSTANCE = new PaintDispatcher();
    public static final List<Object[]> calls = new ArrayList<>();

    /**
     * These methods only record their arguments, while Material 3 draws the stop indicator and
     * composes the thumb.
     */
    public static void drawStopIndicator(DrawScope scope, long offset, long color) {
        calls.add(new Object[]{"draw", scope, offset, color});
    }

    public void Thumb(Viewport interactionSource, UiModifier modifier, ColorSpec colors, boolean enabled, long thumbSize,
            ComposerApi composer, int changed) {
        calls.add(new Object[]{"a", interactionSource, modifier, colors, enabled, thumbSize, composer, changed});
    }

    public void Thumb(Viewport interactionSource, boolean isVertical, UiModifier modifier, ColorSpec colors, boolean enabled,
            long thumbSize, ComposerApi composer, int changed, int changed1) {
        calls.add(new Object[]{"render", interactionSource, isVertical, modifier, colors, enabled, thumbSize, composer, changed, changed1});
    }
}
