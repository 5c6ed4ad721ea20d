package unnamed;

/** A text context menu item with its key (a). */
public abstract class c48 {
    public final Object a;

    public c48(Object key) {
        this.a = key;
    }
}
