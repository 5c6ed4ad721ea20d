// Stand-in for Compose's SlotTable: its anchors in order, and the writers it opened.
package unnamed;

import java.util.Arrays;
import java.util.List;

public class SlotTable {
    public final List<Anchor> anchors;
    public SlotWriter writer;

    public SlotTable(Anchor... anchors) {
        this.anchors = Arrays.asList(anchors);
    }

    public SlotWriter openWriter() {
        writer = new SlotWriter();
        return writer;
    }

    public int anchorIndex(Anchor anchor) {
        return anchors.indexOf(anchor);
    }
}
