/*
 * Collects the (position, distance) pairs a RecyclerView's layout manager wants prefetched.
 * collectPrefetchPositionsFromView clears the previous pairs and asks the layout manager, which
 * calls back addPosition once per pair. Pairs are stored flat in prefetchArray, position then
 * distance, and count says how many leading pairs are valid.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/** A RecyclerView's scroll delta and the (position, distance) pairs its layout manager asks to prefetch. */
public final class PrefetchRegistry {
    public int prefetchDx;
    public int prefetchDy;
    /** Number of pairs in prefetchArray. */
    public int count;
    public int[] prefetchArray;

    public void collectPrefetchPositionsFromView(RecyclerView recyclerView, boolean nested) {
        // Resets before collecting so pairs from the previous pass are not read again; cleared
        // slots hold -1.
        count = 0;
        if (prefetchArray != null) {
            Arrays.fill(prefetchArray, -1);
        }
        RecyclerView.LayoutManager layout = recyclerView.layout;
        if (recyclerView.adapter != null && layout != null) {
            // Nested lists ask for their first items by adapter count; otherwise the scroll delta
            // picks the items next to the viewport.
            if (nested) {
                layout.collectInitialPrefetchPositions(recyclerView.adapter.getItemCount(), this);
            } else {
                layout.collectAdjacentPrefetchPositions(prefetchDx, prefetchDy, recyclerView.state, this);
            }
        }
    }

    public void addPosition(int position, int distance) {
        // Each pair takes two ints, so pair n starts at index 2n.
        int index = count * 2;
        if (prefetchArray == null) {
            prefetchArray = new int[4];
            Arrays.fill(prefetchArray, -1);
        } else if (index >= prefetchArray.length) {
            // Doubles the array when it is full: with two pairs in a 4-int array, the third pair
            // has index 4 and grows the array to 8.
            prefetchArray = Arrays.copyOf(prefetchArray, index * 2);
        }
        prefetchArray[index] = position;
        prefetchArray[index + 1] = distance;
        count++;
    }
}
