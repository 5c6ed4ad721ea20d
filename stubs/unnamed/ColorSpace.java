// Stand-in for Compose's ColorSpace: its id.
package unnamed;

public class ColorSpace {
    public final int id;

    public ColorSpace(int id) {
        this.id = id;
    }
}
