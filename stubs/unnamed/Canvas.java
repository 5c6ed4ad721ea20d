// Stand-in for Compose's Canvas: records save, clipPath and restore.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Canvas {
    public final List<Object> log = new ArrayList<>();

    public void save() {
        log.add("save");
    }

    public void clipPath(AndroidPath path) {
        log.add(path);
    }

    public void restore() {
        log.add("restore");
    }
}
