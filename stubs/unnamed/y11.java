// Stand-in for Compose's DrawTransform implementation: o is the draw context it transforms.
package unnamed;

public class y11 {
    public Object o;
}
