package unnamed;

import android.os.Trace;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Collects prefetch work from registered RecyclerViews and runs it as one posted task. The time
 * limit comes from the latest frame drawing time.
 */
public final class GapWorker implements Runnable {

    public static final ThreadLocal threadLocal = new ThreadLocal();
    public static final SortComparator taskComparator = new SortComparator(15);
    public ArrayList prefetchViews = new ArrayList();
    public long postedTimeNanos;
    public long frameDeltaNanos;
    public ArrayList prefetchTasks = new ArrayList();

    /**
     * Prefetches one position into the recycler, with deadline j in nanoseconds. Returns null when
     * an attached child already holds that position and isn't invalid.
     */
    public static RecyclerView.ViewHolder prefetchPositionWithDeadline(RecyclerView recyclerView, int i, long j) {
        int childCount = recyclerView.childHelper.getUnfilteredChildCount();
        // Nothing to prefetch if an attached child already shows this position
        for (int i2 = 0; i2 < childCount; i2++) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getUnfilteredChildAt(i2));
            if (holder.position == i && !holder.isInvalid()) {
                return null;
            }
        }
        RecyclerView.Recycler recycler = recyclerView.recycler;
        // onExitLayoutOrScroll(false) runs on both return and throw, so every onEnterLayoutOrScroll()
        // here is matched.
        try {
            recyclerView.onEnterLayoutOrScroll();
            RecyclerView.ViewHolder prefetched = recycler.tryGetViewHolderForPositionByDeadline(i, j);
            if (prefetched != null) {
                if (!prefetched.isBound() || prefetched.isInvalid()) {
                    recycler.addViewHolderToRecycledViewPool(prefetched, false);
                } else {
                    recycler.recycleView(prefetched.itemView);
                }
            }
            recyclerView.onExitLayoutOrScroll(false);
            return prefetched;
        } catch (Throwable th) {
            recyclerView.onExitLayoutOrScroll(false);
            throw th;
        }
    }

    public final void addPosition(RecyclerView recyclerView, int i, int i2) {
        // Posts at most once per batch. postedTimeNanos stays nonzero until run() clears it in its
        // finally block. Nothing is posted while isAttached is false.
        if (recyclerView.isAttached && this.postedTimeNanos == 0) {
            this.postedTimeNanos = recyclerView.getNanoTime();
            recyclerView.post(this);
        }
        // The two values are kept as the scroll distance; prefetch() adds up their absolute
        // values.
        PrefetchRegistry registry = recyclerView.prefetchRegistry;
        registry.prefetchDx = i;
        registry.prefetchDy = i2;
    }

    /**
     * The first pass sizes the task list, the second fills it, then tasks run in comparator order.
     * Both passes skip views whose window visibility isn't 0 (VISIBLE), so the counts agree.
     */
    public final void prefetch(long j) {
        ArrayList arrayList = this.prefetchTasks;
        ArrayList arrayList2 = this.prefetchViews;
        int size = arrayList2.size();
        int taskCount = 0;
        for (int i3 = 0; i3 < size; i3++) {
            RecyclerView recyclerView = (RecyclerView) arrayList2.get(i3);
            int windowVisibility = recyclerView.getWindowVisibility();
            PrefetchRegistry registry = recyclerView.prefetchRegistry;
            if (windowVisibility == 0) {
                registry.collectPrefetchPositionsFromView(recyclerView, false);
                taskCount += registry.count;
            }
        }
        arrayList.ensureCapacity(taskCount);
        int taskIndex = 0;
        for (int i3 = 0; i3 < size; i3++) {
            RecyclerView recyclerView = (RecyclerView) arrayList2.get(i3);
            if (recyclerView.getWindowVisibility() == 0) {
                PrefetchRegistry registry = recyclerView.prefetchRegistry;
                int abs = Math.abs(registry.prefetchDy) + Math.abs(registry.prefetchDx);
                // prefetchArray holds count pairs of (position, distance), hence the step of 2.
                for (int i5 = 0; i5 < registry.count * 2; i5 += 2) {
                    PrefetchTask task;
                    // Task objects are reused across passes, and the list only grows.
                    if (taskIndex >= arrayList.size()) {
                        task = new PrefetchTask();
                        arrayList.add(task);
                    } else {
                        task = (PrefetchTask) arrayList.get(taskIndex);
                    }
                    int[] iArr = registry.prefetchArray;
                    int i6 = iArr[i5 + 1];
                    // A task within the scroll distance is urgent and runs with no deadline. With
                    // abs 30, distance 20 gives immediate = true and distance 40 gives false.
                    task.immediate = i6 <= abs;
                    task.viewVelocity = abs;
                    task.distanceToItem = i6;
                    task.view = recyclerView;
                    task.position = iArr[i5];
                    taskIndex++;
                }
            }
        }
        Collections.sort(arrayList, taskComparator);
        for (int i7 = 0; i7 < arrayList.size(); i7++) {
            PrefetchTask task = (PrefetchTask) arrayList.get(i7);
            RecyclerView recyclerView2 = task.view;
            // Tasks are cleared after use below; the first one with no view ends the pass.
            if (recyclerView2 == null) {
                return;
            }
            long deadline = task.immediate ? Long.MAX_VALUE : j;
            RecyclerView.ViewHolder holder = prefetchPositionWithDeadline(recyclerView2, task.position, deadline);
            // A nested prefetch happens only when the holder reaches another RecyclerView through
            // nestedRecyclerView.
            if (holder != null && holder.nestedRecyclerView != null && holder.isBound() && !holder.isInvalid()) {
                RecyclerView recyclerView3 = (RecyclerView) holder.nestedRecyclerView.get();
                if (recyclerView3 != null) {
                    if (recyclerView3.dataSetHasChangedAfterLayout && recyclerView3.childHelper.getUnfilteredChildCount() != 0) {
                        RecyclerView.Recycler recycler = recyclerView3.recycler;
                        RecyclerView.ItemAnimator itemAnimator = recyclerView3.itemAnimator;
                        if (itemAnimator != null) {
                            itemAnimator.endAnimations();
                        }
                        RecyclerView.LayoutManager layout = recyclerView3.layout;
                        if (layout != null) {
                            layout.removeAndRecycleAllViews(recycler);
                            recyclerView3.layout.removeAndRecycleScrap(recycler);
                        }
                        recycler.attachedScrap.clear();
                        recycler.recycleAndClearCachedViews();
                    }
                    PrefetchRegistry innerRegistry = recyclerView3.prefetchRegistry;
                    // true here, false in the first pass. The positions gathered run under the
                    // frame deadline j, never unbounded.
                    innerRegistry.collectPrefetchPositionsFromView(recyclerView3, true);
                    if (innerRegistry.count != 0) {
                        try {
                            int traceInit = TraceCompat.classInit;
                            Trace.beginSection("RV Nested Prefetch");
                            RecyclerView.State state = recyclerView3.state;
                            RecyclerView.Adapter adapter = recyclerView3.adapter;
                            state.layoutStep = 1;
                            state.itemCount = adapter.getItemCount();
                            state.inPreLayout = false;
                            state.trackOldChangeHolders = false;
                            state.isMeasuring = false;
                            for (int i9 = 0; i9 < innerRegistry.count * 2; i9 += 2) {
                                prefetchPositionWithDeadline(recyclerView3, innerRegistry.prefetchArray[i9], j);
                            }
                        } finally {
                            int traceInit = TraceCompat.classInit;
                            Trace.endSection();
                        }
                    }
                }
            }
            // Clearing drops the view reference and marks this reused task as empty for the next
            // pass.
            task.immediate = false;
            task.viewVelocity = 0;
            task.distanceToItem = 0;
            task.view = null;
            task.position = 0;
        }
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.prefetchViews;
        try {
            int traceInit = TraceCompat.classInit;
            Trace.beginSection("RV Prefetch");
            if (!arrayList.isEmpty()) {
                int size = arrayList.size();
                // Deadline is the latest drawing time of any visible view, in milliseconds
                // converted to nanoseconds, plus frameDeltaNanos. 16 ms with a delta of 16,000,000
                // gives 32,000,000 ns. If no view is visible, j stays 0 and nothing runs.
                long j = 0;
                for (int i2 = 0; i2 < size; i2++) {
                    RecyclerView recyclerView = (RecyclerView) arrayList.get(i2);
                    if (recyclerView.getWindowVisibility() == 0) {
                        j = Math.max(recyclerView.getDrawingTime(), j);
                    }
                }
                if (j != 0) {
                    prefetch(TimeUnit.MILLISECONDS.toNanos(j) + this.frameDeltaNanos);
                }
            }
        } finally {
            this.postedTimeNanos = 0;
            int traceInit = TraceCompat.classInit;
            Trace.endSection();
        }
    }
}
