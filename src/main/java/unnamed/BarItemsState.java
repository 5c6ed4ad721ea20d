package unnamed;

/** The list item layout's remembered state. */
public final class BarItemsState {
}
