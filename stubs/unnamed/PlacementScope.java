// Stand-in for Compose's Placeable.PlacementScope: place puts a placeable at (x, y).
package unnamed;

public class PlacementScope {
    public static void place(PlacementScope scope, Placeable placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
        placeable.placed = true;
    }
}
