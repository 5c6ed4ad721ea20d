// Stand-in for Compose's GraphicsLayer: clip path (l), clip flags (n, A); c() records the scopes it draws in.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class m83 {
    public qe l;
    public boolean n;
    public boolean A;
    public final List<DrawContext> drawn = new ArrayList<>();

    public void c(DrawContext scope) {
        drawn.add(scope);
    }
}
