// Stand-in for Compose's DrawContext: its size, its canvas and its transform.
package unnamed;

public class DrawContext {
    public long size;
    public Canvas canvas = new Canvas();
    public Object transform;

    public long getSize() {
        return size;
    }

    public Canvas getCanvas() {
        return canvas;
    }
}
