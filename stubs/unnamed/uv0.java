// Stand-in for Compose's ColorSpace: its id.
package unnamed;

public class uv0 {
    public final int id;

    public uv0(int id) {
        this.id = id;
    }
}
