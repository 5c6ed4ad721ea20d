package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** One prefetch task: urgency, view velocity, distance to the item, its list and position. */
public final class PrefetchTask {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    /** null marks an empty task. */
    public RecyclerView view;
    public int position;
}
