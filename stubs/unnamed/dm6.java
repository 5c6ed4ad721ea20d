// Stand-in for androidx RecyclerView.Adapter: only the item count.
package unnamed;

public class dm6 {
    public int itemCount;

    public int a() {
        return itemCount;
    }
}
