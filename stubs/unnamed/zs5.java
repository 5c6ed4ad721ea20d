// Stand-in for Compose's Placeable.PlacementScope: g places a placeable at (x, y).
package unnamed;

public class zs5 {
    public static void g(zs5 scope, at5 placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
        placeable.placed = true;
    }
}
