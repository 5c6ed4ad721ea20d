// Stand-in for Material 3's SliderDefaults: records every draw and composable call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PaintDispatcher {
    public static final PaintDispatcher INSTANCE = new PaintDispatcher();
    public static final List<Object[]> calls = new ArrayList<>();

    public static void draw(DrawScope scope, long target, long color) {
        calls.add(new Object[]{"draw", scope, target, color});
    }

    public void a(Viewport source, UiModifier modifier, ColorSpec colors, boolean enabled, long size, Composer composer, int changed) {
        calls.add(new Object[]{"a", source, modifier, colors, enabled, size, composer, changed});
    }

    public void render(Viewport source, boolean flag, UiModifier modifier, ColorSpec colors, boolean enabled, long key,
            Composer composer, int changed, int changed1) {
        calls.add(new Object[]{"render", source, flag, modifier, colors, enabled, key, composer, changed, changed1});
    }
}
