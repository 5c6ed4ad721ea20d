// Stand-in for Compose's materializeModifier: plain modifiers come back unchanged.
package unnamed;

public final class ModifierMaterializer {
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return modifier;
    }
}
