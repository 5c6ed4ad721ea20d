// Stand-in for androidx RecyclerView.Recycler: attached scrap, a view cache and a recycled pool.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class p91 {
    public final ArrayList q = new ArrayList();
    public final ArrayList<ym6> cache = new ArrayList<>();
    public final ArrayList<ym6> pool = new ArrayList<>();

    /** A holder for the position, taken from the cache or the pool, or null. */
    public ym6 k(int position, long deadlineNs) {
        ym6 h = take(cache, position);
        return h != null ? h : take(pool, position);
    }

    private static ym6 take(ArrayList<ym6> from, int position) {
        for (int i = 0; i < from.size(); i++) {
            if (from.get(i).c == position) {
                return from.remove(i);
            }
        }
        return null;
    }

    public void a(ym6 h, boolean dispatchRecycled) {
        pool.add(h);
    }

    public void h(View itemView) {
        cache.add(RecyclerView.I(itemView));
    }

    public void f() {
        pool.addAll(cache);
        cache.clear();
    }
}
