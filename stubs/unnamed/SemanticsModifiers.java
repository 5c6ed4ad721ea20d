// Stand-in for Compose's Modifier.semantics element: keeps the merge flag and the properties block.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SemanticsModifiers implements UiModifier {
    public final boolean mergeDescendants;
    public final Function1 properties;

    private SemanticsModifiers(boolean mergeDescendants, Function1 properties) {
        this.mergeDescendants = mergeDescendants;
        this.properties = properties;
    }

    public static UiModifier withSemantics(UiModifier base, boolean mergeDescendants, Function1 properties) {
        return base.then(new SemanticsModifiers(mergeDescendants, properties));
    }
}
