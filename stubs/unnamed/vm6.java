// Stand-in for androidx RecyclerView.State.
package unnamed;

public class vm6 {
    /** Layout step; 1 = start. */
    public int d;
    /** Item count. */
    public int e;
    /** In pre-layout, tracking old change holders, measuring. */
    public boolean g;
    public boolean h;
    public boolean i;
}
