package unnamed;

/** The list item's container and content colours. */
public final class BarColors {
    public final long containerColor;
    public final long contentColor;

    public BarColors(long containerColor, long contentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }
}
