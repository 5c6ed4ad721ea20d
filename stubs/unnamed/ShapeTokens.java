package unnamed;

// Stand-in for Material 3's ShapeKeyTokens.value: the shape of a token.
public final class ShapeTokens {
    public static ShapeValue resolve(ComposerApi composer, int token) {
        return new ShapeValue(token);
    }
}
