// Stand-in for Material 3's Surface: records its arguments and runs content.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SurfaceLayout {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void surface(UiModifier modifier, ShapeValue shape, long color, long contentColor, float tonalElevation,
            float shadowElevation, Object border, ComposableBlock content, ComposerApi composer, int changed, int defaults) {
        calls.add(new Object[]{modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, changed, defaults});
        // Draws no shape, colour or elevation, unlike Material 3's Surface.
        content.invoke(composer, 0);
    }
}
