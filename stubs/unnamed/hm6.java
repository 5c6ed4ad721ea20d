// Stand-in for androidx RecyclerView.ItemAnimator.
package unnamed;

public class hm6 {
    /** Ends all running animations; the stand-in runs none. */
    public void e() {
    }
}
