package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GapWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** A visible list whose recycler, layout manager and item animator log what GapWorker asks of them. */
    private RecyclerView list(String name, int... positionsAndDistances) {
        RecyclerView rv = new RecyclerView(context) {
            @Override
            public int getWindowVisibility() {
                return VISIBLE;
            }

            @Override
            public long getDrawingTime() {
                return 16;
            }

            @Override
            public boolean post(Runnable action) {
                calls.add("post");
                return true;
            }
        };
        rv.p = new p91() {
            @Override
            public ym6 k(int position, long deadlineNs) {
                calls.add(name + ".k(" + position + "," + deadlineNs + ")");
                return super.k(position, deadlineNs);
            }

            @Override
            public void f() {
                calls.add(name + ".f");
                super.f();
            }
        };
        rv.W = new hm6() {
            @Override
            public void e() {
                calls.add(name + ".endAnimations");
            }
        };
        rv.y = new dm6();
        rv.y.itemCount = 12;
        rv.z = new km6() {
            @Override
            public void h0(p91 recycler) {
                calls.add(name + ".removeAll");
            }

            @Override
            public void collectAdjacentPrefetchPositions(int dx, int dy, vm6 state, PrefetchRegistry registry) {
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

    private static ym6 holder(Context context, int position, int flags) {
        ym6 h = new ym6(new View(context));
        h.c = position;
        h.flags = flags;
        return h;
    }

    @Test
    public void attachedListRegistersAndAddPositionPostsOncePerPass() {
        RecyclerView rv = list("rv");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(rv);
        GapWorker worker = (GapWorker) GapWorker.threadLocal.get();
        assertTrue(worker.prefetchViews.contains(rv));
        assertEquals(16_666_666, worker.frameDeltaNanos);
        worker.postedTimeNanos = 0;
        worker.addPosition(rv, 5, -30);
        assertTrue(worker.postedTimeNanos > 0);
        worker.addPosition(rv, 1, 2);
        assertEquals(Arrays.asList("post"), calls);
        assertEquals(1, rv.q0.b);
        assertEquals(2, rv.q0.c);
        worker.run();
        assertEquals(0, worker.postedTimeNanos);

        rv.E = false;
        worker.addPosition(rv, 5, -30);
        assertEquals(Arrays.asList("post"), calls);
        assertEquals(-30, rv.q0.c);
    }

    @Test
    public void runUsesTheLatestDrawingTimePlusTheFrameAsDeadline() {
        GapWorker worker = new GapWorker();
        worker.frameDeltaNanos = 16_000_000;
        worker.postedTimeNanos = 5;
        worker.prefetchViews.add(list("rv", 4, 40));
        worker.run();
        assertEquals(Arrays.asList("rv.k(4,32000000)"), calls);
        assertEquals(0, worker.postedTimeNanos);

        GapWorker hidden = new GapWorker();
        RecyclerView invisible = new RecyclerView(context);
        invisible.z = new km6() {
            @Override
            public void collectAdjacentPrefetchPositions(int dx, int dy, vm6 state, PrefetchRegistry registry) {
                fail("prefetch ran for a list that is not visible");
            }
        };
        hidden.prefetchViews.add(invisible);
        hidden.run();
    }

    @Test
    public void prefetchRunsUrgentTasksFirstThenFasterListsAndClearsThem() {
        GapWorker worker = new GapWorker();
        RecyclerView slow = list("slow", 4, 40, 3, 20);
        slow.q0.c = 30;
        RecyclerView fast = list("fast", 9, 150);
        fast.q0.b = -100;
        worker.prefetchViews.add(slow);
        worker.prefetchViews.add(fast);
        worker.prefetch(1000);
        assertEquals(Arrays.asList("slow.k(3," + Long.MAX_VALUE + ")", "fast.k(9,1000)", "slow.k(4,1000)"), calls);
        assertEquals(3, worker.prefetchTasks.size());
        for (Object task : worker.prefetchTasks) {
            assertNull(((p43) task).d);
        }
    }

    @Test
    public void prefetchedItemWithANestedListPrefetchesItsInitialPositions() {
        GapWorker worker = new GapWorker();
        RecyclerView outer = list("outer", 3, 20);
        outer.q0.c = 30;
        RecyclerView inner = list("inner", 7, 0);
        inner.N = true;
        View child = new View(context);
        new ym6(child).c = 0;
        inner.addView(child);
        inner.p.q.add("scrap");
        ym6 item = holder(context, 3, ym6.FLAG_BOUND);
        item.b = new WeakReference(inner);
        outer.p.pool.add(item);
        worker.prefetchViews.add(outer);
        worker.prefetch(1000);
        assertEquals(Arrays.asList("outer.k(3," + Long.MAX_VALUE + ")", "inner.endAnimations", "inner.removeAll",
                "inner.f", "inner.k(7,1000)"), calls);
        assertTrue(inner.p.q.isEmpty());
        assertEquals(1, inner.r0.d);
        assertEquals(12, inner.r0.e);
    }

    @Test
    public void prefetchPositionSkipsShownItemsAndRecyclesTheRest() {
        RecyclerView rv = list("rv");
        View shown = new View(context);
        new ym6(shown).c = 5;
        rv.addView(shown);
        assertNull(GapWorker.prefetchPositionWithDeadline(rv, 5, 1000));
        assertTrue(calls.isEmpty());

        ym6 unbound = holder(context, 6, 0);
        rv.p.pool.add(unbound);
        assertSame(unbound, GapWorker.prefetchPositionWithDeadline(rv, 6, 1000));
        assertTrue(rv.p.pool.contains(unbound));

        ym6 bound = holder(context, 8, ym6.FLAG_BOUND);
        rv.p.pool.add(bound);
        assertSame(bound, GapWorker.prefetchPositionWithDeadline(rv, 8, 1000));
        assertTrue(rv.p.cache.contains(bound));
        assertEquals(0, rv.layoutOrScrollDepth);

        rv.p = new p91() {
            @Override
            public ym6 k(int position, long deadlineNs) {
                throw new IllegalStateException("bind failed");
            }
        };
        try {
            GapWorker.prefetchPositionWithDeadline(rv, 9, 1000);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(0, rv.layoutOrScrollDepth);
        }
    }
}
