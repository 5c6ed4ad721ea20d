// Stand-in for Compose's Placeable: where it was placed.
package unnamed;

public class Placeable {
    public int x;
    public int y;
    public boolean placed;
}
