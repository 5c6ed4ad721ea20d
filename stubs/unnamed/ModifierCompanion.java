// Stand-in for Compose's Modifier.Companion, the empty modifier.
package unnamed;

public final class ModifierCompanion implements UiModifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    @Override
    public UiModifier then(UiModifier other) {
        return other;
    }
}
