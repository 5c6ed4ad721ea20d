// Stand-in for Compose's LayoutNode: its outer coordinator, collapsed semantics and the values the node setters store.
package androidx.compose.ui.node;

import kotlin.jvm.functions.Function0;
import unnamed.Coordinator;
import unnamed.SemanticsFlags;

public class LayoutNode {
    public static final Function0 Constructor = LayoutNode::new;

    public Coordinator outerCoordinator = new Coordinator();
    public SemanticsFlags collapsedSemantics;
    public Object measurePolicy;
    public Object localMap;
    public Object keyHash;
    public Object modifier;

    public Coordinator getOuterCoordinator$ui() {
        return outerCoordinator;
    }

    public SemanticsFlags getCollapsedSemantics$ui() {
        return collapsedSemantics;
    }
}
