// Stand-in for Compose's DrawContext: its size, its canvas and its transform (p).
package unnamed;

public class yc1 {
    public long size;
    public ClipCanvas canvas = new ClipCanvas();
    public Object p;

    public long A() {
        return size;
    }

    public ClipCanvas r() {
        return canvas;
    }
}
