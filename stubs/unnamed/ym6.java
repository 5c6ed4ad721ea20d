// Stand-in for androidx RecyclerView.ViewHolder: item view, nested list, position and state flags.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ym6 {
    public static final int FLAG_BOUND = 1;
    public static final int FLAG_INVALID = 4;

    public final View a;
    /** The RecyclerView nested in this item, or null. */
    public WeakReference b;
    public int c = -1;
    public int flags;

    public ym6(View itemView) {
        a = itemView;
        RecyclerView.register(itemView, this);
    }

    public boolean e() {
        return (flags & FLAG_BOUND) != 0;
    }

    public boolean f() {
        return (flags & FLAG_INVALID) != 0;
    }
}
