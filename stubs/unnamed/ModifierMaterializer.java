package unnamed;

// Stand-in for Compose's materializeModifier: plain modifiers come back unchanged.
public final class ModifierMaterializer {
    public static UiModifier materialize(ComposerApi composer, UiModifier modifier) {
        return modifier;
    }
}
