// Stand-in for Compose's SlotWriter: logs the calls it gets.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Only logs calls, whereas Compose's SlotWriter edits the slot table.
 */
public class Renderer {
    public final List<Object> log = new ArrayList<>();

    public void beginInsert() {
        log.add("beginInsert");
    }

    public void moveFrom(Layer table, int index) {
        log.add("moveFrom " + index);
    }

    public void endInsert() {
        log.add("endInsert");
    }

    public void close(boolean normalClose) {
        log.add("close " + normalClose);
    }

    public void ensureStarted(int group) {
        log.add("write " + group);
    }
}
