// Stand-in for a Compose Shape resolved from a shape token.
package unnamed;

public final class ShapeValue {
    public final int token;

    public ShapeValue(int token) {
        this.token = token;
    }
}
