// Stand-in for androidx RecyclerView.LayoutManager: the recycling calls and the prefetch hooks.
package unnamed;

public class km6 {
    /** Removes and recycles all views. */
    public void h0(p91 recycler) {
    }

    /** Recycles the scrap. */
    public void i0(p91 recycler) {
        recycler.q.clear();
    }

    public void collectAdjacentPrefetchPositions(int dx, int dy, vm6 state, PrefetchRegistry registry) {
    }

    public void collectInitialPrefetchPositions(int itemCount, PrefetchRegistry registry) {
    }
}
