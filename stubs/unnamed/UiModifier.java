package unnamed;

// Stand-in for Compose's Modifier: then() chains two modifiers, outer first.
public interface UiModifier {
    default UiModifier then(UiModifier other) {
        return other == ModifierCompanion.INSTANCE ? this : new ModifierChain(this, other);
    }
}
