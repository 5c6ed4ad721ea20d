// Stand-in for Compose's Canvas: records save (h), clipPath (k) and restore.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ClipCanvas {
    public final List<Object> log = new ArrayList<>();

    public void h() {
        log.add("save");
    }

    public void k(qe path) {
        log.add(path);
    }

    public void restore() {
        log.add("restore");
    }
}
