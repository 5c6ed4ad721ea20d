package unnamed;

/** The list item's container and content colours. */
public final class ListItemColors {
    public final long containerColor;
    public final long contentColor;

    public ListItemColors(long containerColor, long contentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }
}
