package unnamed;

// Stand-in for Compose's Placeable: where it was placed.
public class at5 {
    public int x;
    public int y;
    public boolean placed;
}
