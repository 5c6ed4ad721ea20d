// Stand-in for Compose's Modifier: then() chains two modifiers, outer first.
package unnamed;

public interface Modifier {
    default Modifier then(Modifier other) {
        return other == ModifierCompanion.INSTANCE ? this : new CombinedModifier(this, other);
    }
}
