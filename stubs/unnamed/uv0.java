// Stand-in for Compose's ColorSpace: its id and name.
package unnamed;

public class uv0 {
    public final int id;
    public final String name;

    public uv0(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
