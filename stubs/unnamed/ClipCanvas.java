package unnamed;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Compose's Canvas: records save (h), clipPath (k) and restore.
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
