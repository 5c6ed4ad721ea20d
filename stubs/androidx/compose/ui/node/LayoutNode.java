// Stand-in for Compose's LayoutNode: its outer coordinator, collapsed semantics and the values the node setters store.
package androidx.compose.ui.node;

import kotlin.jvm.functions.Function0;
import unnamed.NodeCoordinator;
import unnamed.SemanticsConfiguration;

public class LayoutNode {
    public static final Function0 Constructor = LayoutNode::new;

    public NodeCoordinator outerCoordinator = new NodeCoordinator();
    public SemanticsConfiguration collapsedSemantics;
    public Object measurePolicy;
    public Object localMap;
    public Object keyHash;
    public Object modifier;

    public NodeCoordinator getOuterCoordinator$ui() {
        return outerCoordinator;
    }

    public SemanticsConfiguration getCollapsedSemantics$ui() {
        return collapsedSemantics;
    }
}
