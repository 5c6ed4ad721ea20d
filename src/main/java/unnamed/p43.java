package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** One prefetch task: urgency, view velocity, distance to the item, its list and position. */
public final class p43 {
    public boolean a;
    public int b;
    public int c;
    /** null marks an empty task. */
    public RecyclerView d;
    public int e;
}
