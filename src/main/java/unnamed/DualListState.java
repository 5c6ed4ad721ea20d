package unnamed;

import java.util.List;

/** An undo-manager state: two lists and a value. */
public final class DualListState {
    public final List firstList;
    public final int value;
    public final List secondList;

    public DualListState(List firstList, int value, List secondList) {
        this.firstList = firstList;
        this.value = value;
        this.secondList = secondList;
    }
}
