// Stand-in for Compose's materializeModifier: plain modifiers come back unchanged.
package unnamed;

public final class ModifierMaterializer {
    public static UiModifier materialize(ComposerApi composer, UiModifier modifier) {
        return modifier;
    }
}
