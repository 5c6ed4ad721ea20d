// Stand-in for Compose's SlotTable: its anchors in order, and the writers it opened.
package unnamed;

import java.util.Arrays;
import java.util.List;

public class Layer {
    public final List<Vector> anchors;
    public Renderer writer;

    public Layer(Vector... anchors) {
        this.anchors = Arrays.asList(anchors);
    }

    public Renderer openWriter() {
        writer = new Renderer();
        return writer;
    }

    public int anchorIndex(Vector anchor) {
        return anchors.indexOf(anchor);
    }
}
