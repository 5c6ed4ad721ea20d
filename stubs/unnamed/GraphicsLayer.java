// Stand-in for Compose's GraphicsLayer: outline path and clip flags; drawWithChildTracking() records the scopes it draws in.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GraphicsLayer {
    public AndroidPath outlinePath;
    public boolean usePathForClip;
    public boolean clip;
    public final List<DrawScope> drawn = new ArrayList<>();

    public void drawWithChildTracking(DrawScope scope) {
        drawn.add(scope);
    }
}
