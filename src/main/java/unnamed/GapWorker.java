package unnamed;

import android.os.Trace;
import android.view.View;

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
     * Prefetches one position into the recycler, with deadline deadlineNs. Returns null when
     * an attached child already holds that position and isn't invalid.
     */
    public static RecyclerView.ViewHolder prefetchPositionWithDeadline(RecyclerView recyclerView, int position, long deadlineNs) {
        int childCount = recyclerView.childHelper.getUnfilteredChildCount();
        // Nothing to prefetch if an attached child already shows this position
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getUnfilteredChildAt(i));
            if (holder.position == position && !holder.isInvalid()) {
                return null;
            }
        }
        RecyclerView.Recycler recycler = recyclerView.recycler;
        // onExitLayoutOrScroll(false) runs on both return and throw, so every onEnterLayoutOrScroll()
        // here is matched.
        try {
            recyclerView.onEnterLayoutOrScroll();
            RecyclerView.ViewHolder prefetched = recycler.tryGetViewHolderForPositionByDeadline(position, deadlineNs);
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

    public final void postFromTraversal(RecyclerView recyclerView, int prefetchDx, int prefetchDy) {
        // Posts at most once per batch. postedTimeNanos stays nonzero until run() clears it in its
        // finally block. Nothing is posted while isAttached is false.
        if (recyclerView.isAttached && this.postedTimeNanos == 0) {
            this.postedTimeNanos = recyclerView.getNanoTime();
            recyclerView.post(this);
        }
        // The two values are kept as the scroll distance; prefetch() adds up their absolute
        // values.
        PrefetchRegistry registry = recyclerView.prefetchRegistry;
        registry.prefetchDx = prefetchDx;
        registry.prefetchDy = prefetchDy;
    }

    /**
     * The first pass sizes the task list, the second fills it, then tasks run in comparator order.
     * Both passes skip views whose window visibility isn't VISIBLE, so the counts agree.
     */
    public final void prefetch(long deadlineNs) {
        ArrayList tasks = this.prefetchTasks;
        ArrayList views = this.prefetchViews;
        int size = views.size();
        int taskCount = 0;
        for (int i = 0; i < size; i++) {
            RecyclerView recyclerView = (RecyclerView) views.get(i);
            int windowVisibility = recyclerView.getWindowVisibility();
            PrefetchRegistry registry = recyclerView.prefetchRegistry;
            if (windowVisibility == View.VISIBLE) {
                registry.collectPrefetchPositionsFromView(recyclerView, false);
                taskCount += registry.count;
            }
        }
        tasks.ensureCapacity(taskCount);
        int taskIndex = 0;
        for (int i = 0; i < size; i++) {
            RecyclerView recyclerView = (RecyclerView) views.get(i);
            if (recyclerView.getWindowVisibility() == View.VISIBLE) {
                PrefetchRegistry registry = recyclerView.prefetchRegistry;
                int viewVelocity = Math.abs(registry.prefetchDy) + Math.abs(registry.prefetchDx);
                // prefetchArray holds count pairs of (position, distance), hence the step of 2.
                for (int j = 0; j < registry.count * 2; j += 2) {
                    PrefetchTask task;
                    // Task objects are reused across passes, and the list only grows.
                    if (taskIndex >= tasks.size()) {
                        task = new PrefetchTask();
                        tasks.add(task);
                    } else {
                        task = (PrefetchTask) tasks.get(taskIndex);
                    }
                    int[] prefetchArray = registry.prefetchArray;
                    int distanceToItem = prefetchArray[j + 1];
                    // A task within the scroll distance is urgent and runs with no deadline. With
                    // viewVelocity 30, distance 20 gives immediate = true and distance 40 gives false.
                    task.immediate = distanceToItem <= viewVelocity;
                    task.viewVelocity = viewVelocity;
                    task.distanceToItem = distanceToItem;
                    task.view = recyclerView;
                    task.position = prefetchArray[j];
                    taskIndex++;
                }
            }
        }
        Collections.sort(tasks, taskComparator);
        for (int i = 0; i < tasks.size(); i++) {
            PrefetchTask task = (PrefetchTask) tasks.get(i);
            RecyclerView recyclerView = task.view;
            // Tasks are cleared after use below; the first one with no view ends the pass.
            if (recyclerView == null) {
                return;
            }
            long deadline = task.immediate ? Long.MAX_VALUE : deadlineNs;
            RecyclerView.ViewHolder holder = prefetchPositionWithDeadline(recyclerView, task.position, deadline);
            // A nested prefetch happens only when the holder reaches another RecyclerView through
            // nestedRecyclerView.
            if (holder != null && holder.nestedRecyclerView != null && holder.isBound() && !holder.isInvalid()) {
                RecyclerView innerView = (RecyclerView) holder.nestedRecyclerView.get();
                if (innerView != null) {
                    if (innerView.dataSetHasChangedAfterLayout && innerView.childHelper.getUnfilteredChildCount() != 0) {
                        RecyclerView.Recycler recycler = innerView.recycler;
                        RecyclerView.ItemAnimator itemAnimator = innerView.itemAnimator;
                        if (itemAnimator != null) {
                            itemAnimator.endAnimations();
                        }
                        RecyclerView.LayoutManager layout = innerView.layout;
                        if (layout != null) {
                            layout.removeAndRecycleAllViews(recycler);
                            innerView.layout.removeAndRecycleScrap(recycler);
                        }
                        recycler.attachedScrap.clear();
                        recycler.recycleAndClearCachedViews();
                    }
                    PrefetchRegistry innerRegistry = innerView.prefetchRegistry;
                    // true here, false in the first pass. The positions gathered run under the
                    // frame deadline deadlineNs, never unbounded.
                    innerRegistry.collectPrefetchPositionsFromView(innerView, true);
                    if (innerRegistry.count != 0) {
                        try {
                            int traceInit = TraceCompat.classInit;
                            Trace.beginSection("RV Nested Prefetch");
                            RecyclerView.State state = innerView.state;
                            RecyclerView.Adapter adapter = innerView.adapter;
                            state.layoutStep = 1;
                            state.itemCount = adapter.getItemCount();
                            state.inPreLayout = false;
                            state.trackOldChangeHolders = false;
                            state.isMeasuring = false;
                            for (int j = 0; j < innerRegistry.count * 2; j += 2) {
                                prefetchPositionWithDeadline(innerView, innerRegistry.prefetchArray[j], deadlineNs);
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
        ArrayList views = this.prefetchViews;
        try {
            int traceInit = TraceCompat.classInit;
            Trace.beginSection("RV Prefetch");
            if (!views.isEmpty()) {
                int size = views.size();
                // Deadline is the latest drawing time of any visible view, in milliseconds
                // converted to nanoseconds, plus frameDeltaNanos. 16 ms with a delta of 16,000,000
                // gives 32,000,000 ns. If no view is visible, latestFrameMs stays 0 and nothing runs.
                long latestFrameMs = 0;
                for (int i = 0; i < size; i++) {
                    RecyclerView recyclerView = (RecyclerView) views.get(i);
                    if (recyclerView.getWindowVisibility() == View.VISIBLE) {
                        latestFrameMs = Math.max(recyclerView.getDrawingTime(), latestFrameMs);
                    }
                }
                if (latestFrameMs != 0) {
                    prefetch(TimeUnit.MILLISECONDS.toNanos(latestFrameMs) + this.frameDeltaNanos);
                }
            }
        } finally {
            this.postedTimeNanos = 0;
            int traceInit = TraceCompat.classInit;
            Trace.endSection();
        }
    }
}
