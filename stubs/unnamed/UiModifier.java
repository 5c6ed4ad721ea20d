// Stand-in for Compose's Modifier: then() chains two modifiers, outer first.
package unnamed;

public interface UiModifier {
    default UiModifier then(UiModifier other) {
        return other == ModifierCompanion.INSTANCE ? this : new CombinedModifier(this, other);
    }
}
