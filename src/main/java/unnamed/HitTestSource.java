package unnamed;

import androidx.compose.ui.node.LayoutNode;

/** A hit-test source: which nodes take part and how a hit is passed on. */
public interface HitTestSource {
    boolean canDispatchHit(HitTestResult result, LayoutNode node);

    void childHitTest(LayoutNode node, long position, HitTestResult result, int pointerType, boolean isInLayer);

    boolean shouldHitTestChildren(LayoutNode node);
}
