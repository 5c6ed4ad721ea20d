/*
 * Tests NodeAdapter, which is used as a saver, a hit-test and visibility helper, a pool factory
 * and a raw motion forwarder. The saver flattens DualListState as value, first list size, second
 * list size, then both lists, and restore reads them back into unmodifiable lists. The motion test
 * checks that the velocity tracker gets raw screen coordinates while the event keeps its own
 * offset afterwards.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.compose.ui.node.LayoutNode;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeAdapterTest {
    private final NodeAdapter adapter = new NodeAdapter(new AdapterConfig());

    @Test
    public void saverRoundTripsTheUndoState() {
        // The saved list 5, 2, 1, x, y, z shows the layout: the value, then the two sizes, then
        // the items in order.
        List saved = (List) adapter.save(null, new DualListState(Arrays.asList("x", "y"), 5, Arrays.asList("z")));
        assertEquals(Arrays.asList(5, 2, 1, "x", "y", "z"), saved);
        DualListState state = (DualListState) adapter.restore(saved);
        assertEquals(5, state.value);
        assertEquals(Arrays.asList("x", "y"), state.firstList);
        assertEquals(Arrays.asList("z"), state.secondList);
        try {
            state.firstList.add("w");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            // A null size makes restore throw NullPointerException.
            adapter.restore(Arrays.asList(5, null, 0));
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void semanticsHitTestGoesThroughTheOuterCoordinator() {
        LayoutNode node = new LayoutNode();
        node.outerCoordinator.offset = 3L;
        HitTestBuffer buffer = new HitTestBuffer();
        // A position of 10 minus the outer coordinator's offset of 3 reaches its hit test as 7L,
        // with the semantics source, the buffer and the flags.
        adapter.childHitTest(node, 10L, buffer, 7, true);
        assertArrayEquals(new Object[]{Coordinator.semanticsSource, 7L, buffer, 1, true}, node.outerCoordinator.hitTests.get(0));
        assertTrue(adapter.shouldHitTestChildren(node));
        node.collapsedSemantics = new SemanticsFlags();
        node.collapsedSemantics.isClearingSemantics = true;
        // A node whose collapsed semantics clear semantics stops hit testing of its children.
        assertFalse(adapter.shouldHitTestChildren(node));
        TrackedRecord record = new TrackedRecord();
        assertFalse(adapter.isVisible(record));
        // Flag value 4 is the case in which isVisible returns true.
        record.flags = 4;
        assertTrue(adapter.isVisible(record));
    }

    @Test
    public void poolFactoryStatesAndName() {
        DigestHolder holder = (DigestHolder) adapter.create();
        assertEquals("SHA-256", holder.digest.getAlgorithm());
        // Built with 10, the adapter's toString is "SharingStarted.Eagerly"; the default build
        // falls back to Object's toString.
        assertEquals("SharingStarted.Eagerly", new NodeAdapter(10).toString());
        assertTrue(adapter.toString().startsWith("unnamed.NodeAdapter@"));
    }

    @Test
    public void rawMovementReachesTheTrackerAndTheEventIsRestored() {
        VelocityTracker tracker = VelocityTracker.obtain();
        // The events are offset from their raw positions to local ones (110, 220 becomes 10, 20).
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110, 220, 0);
        down.offsetLocation(-100, -200);
        MotionEvent move = MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 210, 220, 0);
        move.offsetLocation(-200, -200);
        NodeAdapter.addMovementRaw(tracker, down);
        NodeAdapter.addMovementRaw(tracker, move);
        // The raw x goes from 110 to 210 in 100 ms, which gives 1000 px/s. The down event still
        // reads 10, 20 afterwards, so its offset is put back.
        tracker.computeCurrentVelocity(1000);
        assertEquals(1000f, tracker.getXVelocity(), 1f);
        assertEquals(10f, down.getX(), 0f);
        assertEquals(20f, down.getY(), 0f);
    }
}
