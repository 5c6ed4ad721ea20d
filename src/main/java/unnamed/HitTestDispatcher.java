package unnamed;

import androidx.compose.ui.node.LayoutNode;

/** A hit-test source: which nodes take part and how a hit is passed on. */
public interface HitTestDispatcher {
    boolean canDispatchHit(HitTestBuffer result, LayoutNode node);

    void childHitTest(LayoutNode node, long position, HitTestBuffer result, int pointerType, boolean isInLayer);

    boolean shouldHitTestChildren(LayoutNode node);
}
