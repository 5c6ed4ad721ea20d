package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/** A RecyclerView's scroll delta and the (position, distance) pairs its layout manager asks to prefetch. */
public final class PrefetchRegistry {
    public int b;
    public int c;
    /** Number of pairs in e. */
    public int d;
    public int[] e;

    public void c(RecyclerView recyclerView, boolean nested) {
        d = 0;
        if (e != null) {
            Arrays.fill(e, -1);
        }
        RecyclerView.LayoutManager layout = recyclerView.layout;
        if (recyclerView.adapter != null && layout != null) {
            if (nested) {
                layout.collectInitialPrefetchPositions(recyclerView.adapter.getItemCount(), this);
            } else {
                layout.collectAdjacentPrefetchPositions(b, c, recyclerView.state, this);
            }
        }
    }

    public void addPosition(int position, int distance) {
        int index = d * 2;
        if (e == null) {
            e = new int[4];
            Arrays.fill(e, -1);
        } else if (index >= e.length) {
            e = Arrays.copyOf(e, index * 2);
        }
        e[index] = position;
        e[index + 1] = distance;
        d++;
    }
}
