/*
 * Robolectric tests of GapWorker's prefetch scheduling. The list helper builds RecyclerViews whose
 * recycler logs every prefetch request into the calls list as name.k(position,deadline) and whose
 * post only records "post". The tests drive postFromTraversal, run, prefetch and the static
 * prefetchPositionWithDeadline. They then compare that log with the views' registry, pool, cache
 * and state fields. JUnit makes a new test instance per test, so each test starts with an empty
 * log.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GapWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared ordered log, written by post and by every recycler that list builds, so one assertion
     * checks both the posting and the prefetch order across lists.
     */
    private final List<String> calls = new ArrayList<>();

    /** A list drawn at 16 ms whose recycler logs what GapWorker asks of it. */
    private RecyclerView list(String name, int visibility, int... positionsAndDistances) {
        // Window visibility is overridden so a test can make the worker skip a list. A drawing
        // time of 16 ms fixes the deadline: the first test expects 32000000, which is 16 ms in
        // nanoseconds plus the worker's 16_000_000 frame delta.
        RecyclerView rv = new RecyclerView(context) {
            @Override
            public int getWindowVisibility() {
                return visibility;
            }

            @Override
            public long getDrawingTime() {
                return 16;
            }

            @Override
            public boolean post(Runnable action) {
                // Nothing runs when posting; add returns true, so the post looks accepted while
                // the test calls run itself.
                return calls.add("post");
            }
        };
        // The request is logged before delegating to the real lookup, so the log order is the
        // order in which GapWorker asked.
        rv.recycler = new RecyclerView.Recycler() {
            @Override
            public RecyclerView.ViewHolder tryGetViewHolderForPositionByDeadline(int position, long deadlineNs) {
                calls.add(name + ".k(" + position + "," + deadlineNs + ")");
                return super.tryGetViewHolderForPositionByDeadline(position, deadlineNs);
            }
        };
        rv.itemAnimator = new RecyclerView.ItemAnimator();
        rv.adapter = new RecyclerView.Adapter();
        rv.adapter.itemCount = 12;
        // The varargs are read as (position, distance) pairs: list("rv", VISIBLE, 4, 40) registers
        // position 4 at distance 40. Initial and adjacent collection register the same pairs.
        rv.layout = new RecyclerView.LayoutManager() {
            @Override
            public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, PrefetchRegistry registry) {
                for (int i = 0; i < positionsAndDistances.length; i += 2) {
                    registry.addPosition(positionsAndDistances[i], positionsAndDistances[i + 1]);
                }
            }

            @Override
            public void collectInitialPrefetchPositions(int itemCount, PrefetchRegistry registry) {
                collectAdjacentPrefetchPositions(0, 0, null, registry);
            }
        };
        return rv;
    }

    /**
     * Builds a holder at a chosen adapter position and with chosen flags, for the attached, pool
     * and nested-list cases.
     */
    private RecyclerView.ViewHolder holder(int position, int flags) {
        RecyclerView.ViewHolder h = new RecyclerView.ViewHolder(new View(context));
        h.position = position;
        h.flags = flags;
        return h;
    }

    @Test
    public void postFromTraversalPostsOnePassAndRunPrefetchesVisibleListsByTheLatestFrame() {
        RecyclerView rv = list("rv", View.VISIBLE, 4, 40);
        rv.isAttached = true;
        GapWorker worker = new GapWorker();
        worker.frameDeltaNanos = 16_000_000;
        worker.prefetchViews.add(rv);
        worker.prefetchViews.add(list("hidden", View.GONE, 5, 40));
        // The first call posts and stamps postedTimeNanos. The second call finds a pass already
        // pending, so "post" is logged only once.
        worker.postFromTraversal(rv, 1, 2);
        assertTrue(worker.postedTimeNanos > 0);
        worker.postFromTraversal(rv, 3, 4);
        // run prefetches only the visible list (position 5 of the GONE list never reaches the log)
        // and then resets postedTimeNanos to 0.
        worker.run();
        assertEquals(0, worker.postedTimeNanos);
        // Once detached, postFromTraversal posts nothing more, yet the registry still takes the
        // new dx 5 and dy -30.
        rv.isAttached = false;
        worker.postFromTraversal(rv, 5, -30);
        assertEquals(Arrays.asList("post", "rv.k(4,32000000)"), calls);
        assertEquals(5, rv.prefetchRegistry.prefetchDx);
        assertEquals(-30, rv.prefetchRegistry.prefetchDy);
    }

    @Test
    public void prefetchRunsUrgentTasksFirstThenFasterListsAndClearsThem() {
        GapWorker worker = new GapWorker();
        // Position 3 is 20 away, within slow's 30 px velocity, and is fetched first with deadline
        // Long.MAX_VALUE. Then fast's 9 (velocity 100) comes before slow's 4 (velocity 30), both
        // with deadline 1000.
        RecyclerView slow = list("slow", View.VISIBLE, 4, 40, 3, 20);
        slow.prefetchRegistry.prefetchDy = 30;
        RecyclerView fast = list("fast", View.VISIBLE, 9, 150);
        fast.prefetchRegistry.prefetchDx = -100;
        worker.prefetchViews.addAll(Arrays.asList(slow, fast));
        worker.prefetch(1000);
        assertEquals(Arrays.asList("slow.k(3," + Long.MAX_VALUE + ")", "fast.k(9,1000)", "slow.k(4,1000)"), calls);
        // After the pass, every task's view reference is cleared.
        for (Object task : worker.prefetchTasks) {
            assertNull(((PrefetchTask) task).view);
        }
    }

    @Test
    public void prefetchedItemWithANestedListPrefetchesItsInitialPositions() {
        RecyclerView outer = list("outer", View.VISIBLE, 3, 20);
        RecyclerView inner = list("inner", View.VISIBLE, 7, 0);
        // The inner list has a data change after layout, an attached child and scrap. Prefetching
        // through it must clear the scrap and set layoutStep 1 and itemCount 12 from its adapter.
        inner.dataSetHasChangedAfterLayout = true;
        inner.addView(holder(0, 0).itemView);
        inner.recycler.attachedScrap.add("scrap");
        // The bound holder in the outer pool carries the inner list through a weak reference. That
        // link is what makes prefetching position 3 go on to the inner list's initial position 7.
        RecyclerView.ViewHolder item = holder(3, RecyclerView.ViewHolder.FLAG_BOUND);
        item.nestedRecyclerView = new WeakReference(inner);
        outer.recycler.pool.add(item);
        GapWorker worker = new GapWorker();
        worker.prefetchViews.add(outer);
        worker.prefetch(1000);
        assertEquals(Arrays.asList("outer.k(3,1000)", "inner.k(7,1000)"), calls);
        assertTrue(inner.recycler.attachedScrap.isEmpty());
        assertEquals(1, inner.state.layoutStep);
        assertEquals(12, inner.state.itemCount);
    }

    @Test
    public void prefetchPositionSkipsShownItemsAndRecyclesTheRest() {
        RecyclerView rv = list("rv", View.VISIBLE);
        rv.addView(holder(5, 0).itemView);
        // Position 5 is attached as a child, so the lookup returns null without asking the
        // recycler.
        assertNull(GapWorker.prefetchPositionWithDeadline(rv, 5, 1000));
        assertTrue(calls.isEmpty());
        RecyclerView.ViewHolder unbound = holder(6, 0);
        RecyclerView.ViewHolder bound = holder(8, RecyclerView.ViewHolder.FLAG_BOUND);
        rv.recycler.pool.addAll(Arrays.asList(unbound, bound));
        // An unbound holder is handed back but stays in the pool; a bound one is moved from the
        // pool into the cache.
        assertSame(unbound, GapWorker.prefetchPositionWithDeadline(rv, 6, 1000));
        assertSame(bound, GapWorker.prefetchPositionWithDeadline(rv, 8, 1000));
        assertEquals(Arrays.asList(unbound), rv.recycler.pool);
        assertEquals(Arrays.asList(bound), rv.recycler.cache);
        // With no recycler the call throws NullPointerException, and layoutOrScrollDepth must be
        // back at 0, so the depth is unwound on failure too.
        rv.recycler = null;
        try {
            GapWorker.prefetchPositionWithDeadline(rv, 9, 1000);
        } catch (NullPointerException expected) {
            assertEquals(0, rv.layoutOrScrollDepth);
            return;
        }
        throw new AssertionError("no recycler, yet the prefetch went through");
    }
}
