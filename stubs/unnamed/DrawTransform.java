// Stand-in for Compose's DrawTransform implementation: drawContext is the draw context it transforms.
package unnamed;

public class DrawTransform {
    public Object drawContext;
}
