// Stand-in for Compose's Composer.Empty marker and ComposeUiNode's node setters (node, value).
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSentinels {
    public static final Function2 setMeasurePolicy = (node, v) -> {
        ((LayoutNode) node).measurePolicy = v;
        return Unit.INSTANCE;
    };
    public static final Function2 setLocalMap = (node, v) -> {
        ((LayoutNode) node).localMap = v;
        return Unit.INSTANCE;
    };
    public static final Function2 setKeyHash = (node, v) -> {
        ((LayoutNode) node).keyHash = v;
        return Unit.INSTANCE;
    };
    public static final Function2 setModifier = (node, v) -> {
        ((LayoutNode) node).modifier = v;
        return Unit.INSTANCE;
    };
}
