package unnamed;

/** The list item layout's measure policy, holding the remembered state. */
public final class ListItemMeasurePolicy implements MeasurePolicy {
    public final ListItemLayoutState state;

    public ListItemMeasurePolicy(ListItemLayoutState state) {
        this.state = state;
    }
}
