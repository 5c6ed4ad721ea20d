package unnamed;

/** A text context menu item with its key. */
public abstract class TextContextMenuComponent {
    public final Object key;

    public TextContextMenuComponent(Object key) {
        this.key = key;
    }
}
