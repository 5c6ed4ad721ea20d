// Stand-in for androidx.recyclerview.widget.RecyclerView: the fields and calls GapWorker uses, the
// attach/detach registration with the thread's GapWorker, and the nested ViewHolder, Recycler,
// LayoutManager, ItemAnimator, Adapter and State.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import unnamed.GapWorker;
import unnamed.PrefetchRegistry;

public class RecyclerView extends ViewGroup {
    private static final WeakHashMap<View, ViewHolder> HOLDERS = new WeakHashMap<>();

    public final ChildHelper childHelper = new ChildHelper(this);
    public Recycler recycler = new Recycler();
    /** Attached to a window. */
    public boolean isAttached;
    public final PrefetchRegistry prefetchRegistry = new PrefetchRegistry();
    /** The data set changed since the last layout. */
    public boolean dataSetHasChangedAfterLayout;
    public ItemAnimator itemAnimator;
    public LayoutManager layout;
    public Adapter adapter;
    public final State state = new State();
    /** Depth of layout-or-scroll. */
    public int layoutOrScrollDepth;
    private GapWorker gapWorker;

    public RecyclerView(Context context) {
        super(context);
    }

    /** Called by ViewHolder's constructor. */
    public static void register(View itemView, ViewHolder holder) {
        HOLDERS.put(itemView, holder);
    }

    public static ViewHolder getChildViewHolderInt(View child) {
        return HOLDERS.get(child);
    }

    public void onEnterLayoutOrScroll() {
        layoutOrScrollDepth++;
    }

    public void onExitLayoutOrScroll(boolean enableChangeEvents) {
        layoutOrScrollDepth--;
    }

    public long getNanoTime() {
        return System.nanoTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        gapWorker = (GapWorker) GapWorker.threadLocal.get();
        if (gapWorker == null) {
            gapWorker = new GapWorker();
            Display display = getDisplay();
            float refreshRate = display != null ? display.getRefreshRate() : 60f;
            gapWorker.frameDeltaNanos = (long) (1_000_000_000.0 / refreshRate);
            GapWorker.threadLocal.set(gapWorker);
        }
        gapWorker.prefetchViews.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        if (gapWorker != null) {
            gapWorker.prefetchViews.remove(this);
            gapWorker = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** An item view, the list nested in it, its position and state flags. */
    public static class ViewHolder {
        public static final int FLAG_BOUND = 1;
        public static final int FLAG_INVALID = 4;

        public final View itemView;
        /** The RecyclerView nested in this item, or null. */
        public WeakReference nestedRecyclerView;
        public int position = -1;
        public int flags;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            RecyclerView.register(itemView, this);
        }

        public boolean isBound() {
            return (flags & FLAG_BOUND) != 0;
        }

        public boolean isInvalid() {
            return (flags & FLAG_INVALID) != 0;
        }
    }

    /** Attached scrap, a view cache and a recycled pool. */
    public static class Recycler {
        public final ArrayList attachedScrap = new ArrayList();
        public final ArrayList<ViewHolder> cache = new ArrayList<>();
        public final ArrayList<ViewHolder> pool = new ArrayList<>();

        /** A holder for the position, taken from the cache or the pool, or null. */
        public ViewHolder tryGetViewHolderForPositionByDeadline(int position, long deadlineNs) {
            ViewHolder holder = take(cache, position);
            return holder != null ? holder : take(pool, position);
        }

        private static ViewHolder take(ArrayList<ViewHolder> from, int position) {
            for (int i = 0; i < from.size(); i++) {
                if (from.get(i).position == position) {
                    return from.remove(i);
                }
            }
            return null;
        }

        public void addViewHolderToRecycledViewPool(ViewHolder holder, boolean dispatchRecycled) {
            pool.add(holder);
        }

        public void recycleView(View itemView) {
            cache.add(RecyclerView.getChildViewHolderInt(itemView));
        }

        public void recycleAndClearCachedViews() {
            pool.addAll(cache);
            cache.clear();
        }
    }

    /** The recycling calls and the prefetch hooks of a layout manager. */
    public static class LayoutManager {
        public void removeAndRecycleAllViews(Recycler recycler) {
        }

        public void removeAndRecycleScrap(Recycler recycler) {
            recycler.attachedScrap.clear();
        }

        public void collectAdjacentPrefetchPositions(int dx, int dy, State state, PrefetchRegistry registry) {
        }

        public void collectInitialPrefetchPositions(int itemCount, PrefetchRegistry registry) {
        }
    }

    public static class ItemAnimator {
        /** Ends all running animations; the stand-in runs none. */
        public void endAnimations() {
        }
    }

    /** Only the item count. */
    public static class Adapter {
        public int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public static class State {
        /** 1 = start. */
        public int layoutStep;
        public int itemCount;
        public boolean inPreLayout;
        public boolean trackOldChangeHolders;
        public boolean isMeasuring;
    }
}
