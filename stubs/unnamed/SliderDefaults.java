// Stand-in for Material 3's SliderDefaults: records every draw and composable call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SliderDefaults {
    public static final SliderDefaults INSTANCE = new SliderDefaults();
    public static final List<Object[]> calls = new ArrayList<>();

    public static void drawStopIndicator(DrawScope scope, long offset, long color) {
        calls.add(new Object[]{"draw", scope, offset, color});
    }

    public void Thumb(MutableInteractionSource interactionSource, Modifier modifier, SliderColors colors, boolean enabled, long thumbSize,
            Composer composer, int changed) {
        calls.add(new Object[]{"a", interactionSource, modifier, colors, enabled, thumbSize, composer, changed});
    }

    public void Thumb(MutableInteractionSource interactionSource, boolean isVertical, Modifier modifier, SliderColors colors, boolean enabled,
            long thumbSize, Composer composer, int changed, int changed1) {
        calls.add(new Object[]{"render", interactionSource, isVertical, modifier, colors, enabled, thumbSize, composer, changed, changed1});
    }
}
