// Stand-in for Compose's DrawScope: n0() is its draw context.
package unnamed;

public class DrawContext {
    public yc1 context = new yc1();

    public yc1 n0() {
        return context;
    }
}
