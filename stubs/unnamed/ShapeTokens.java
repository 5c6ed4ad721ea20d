// Stand-in for Material 3's ShapeKeyTokens.value: the shape of a token.
package unnamed;

public final class ShapeTokens {
    public static ShapeValue resolve(ComposerApi composer, int token) {
        return new ShapeValue(token);
    }
}
