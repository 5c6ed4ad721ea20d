package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects a carousel's keylines: their sizes, and which are anchors. */
public final class KeylineListScope {
    public final List sizes = new ArrayList();
    public final List anchors = new ArrayList();

    public void add(boolean isAnchor, float size) {
        anchors.add(isAnchor);
        sizes.add(size);
    }
}
