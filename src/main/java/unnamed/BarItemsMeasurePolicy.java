package unnamed;

/** The list item layout's measure policy, holding the remembered state. */
public final class BarItemsMeasurePolicy implements LayoutPolicy {
    public final BarItemsState state;

    public BarItemsMeasurePolicy(BarItemsState state) {
        this.state = state;
    }
}
