// Stand-in for Compose's DrawScope: getDrawContext() is its draw context.
package unnamed;

public class DrawScope {
    public DrawContext drawContext = new DrawContext();

    public DrawContext getDrawContext() {
        return drawContext;
    }
}
