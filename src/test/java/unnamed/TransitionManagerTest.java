/*
 * Checks TransitionManager's static bookkeeping. beginDelayedTransition captures start values at
 * once and plays on the next pre-draw, getRunningTransitions keeps a per-thread map behind a weak
 * reference, and runTransition pauses transitions already running on a root. Because Recorder
 * clones to itself, its log shows what the manager did to the clone it runs. Each test clears the
 * static pending list first so that roots from one test never reach the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uz.photostream.app.R;

@RunWith(RobolectricTestRunner.class)
public class TransitionManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * A BaseTransition that logs its capture, pause and play calls into the test's calls list
     * under its own name; capture and play still run the base behaviour, while pause is only
     * logged.
     */
    private class Recorder extends BaseTransition {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        /** The manager only ever runs a clone; this one is its own clone. */
        @Override
        public BaseTransition clone() {
            return this;
        }

        @Override
        public void captureValues(ViewGroup root, boolean start) {
            calls.add(name + ".capture(" + start + ")");
            super.captureValues(root, start);
        }

        @Override
        public void pause(View root) {
            calls.add(name + ".pause");
        }

        @Override
        public void play(ViewGroup root) {
            calls.add(name + ".play");
            super.play(root);
        }
    }

    /**
     * Measures and lays out a 100 × 100 FrameLayout; the root at the end of the first test, which
     * was never laid out, is not queued.
     */
    private FrameLayout laidOutRoot() {
        FrameLayout root = new FrameLayout(context);
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        root.measure(size, size);
        root.layout(0, 0, 100, 100);
        return root;
    }

    @Before
    public void clearPending() {
        TransitionManager.sPendingTransitions.clear();
    }

    @Test
    public void delayedTransitionCapturesStartNowAndPlaysOnTheNextFrame() {
        FrameLayout root = laidOutRoot();
        Recorder recorder = new Recorder("t");
        TransitionManager.beginDelayedTransition(root, recorder);
        // A second call on a root that is already pending is ignored: nothing is captured and the
        // list still holds the root once.
        TransitionManager.beginDelayedTransition(root, new Recorder("again"));
        assertEquals(Collections.singletonList(root), TransitionManager.sPendingTransitions);
        assertEquals(Arrays.asList("t.capture(true)"), calls);
        // Starting a delayed transition does not set a current scene on the root.
        assertNull(root.getTag(R.id.transition_current_scene));

        // The pre-draw pass captures end values and plays, then removes the root from the pending
        // list.
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertTrue(TransitionManager.sPendingTransitions.isEmpty());
        assertEquals(Arrays.asList("t.capture(true)", "t.capture(false)", "t.play"), calls);
        // A second pre-draw adds no calls, so the manager's listener ran only once.
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(3, calls.size());

        TransitionManager.beginDelayedTransition(new FrameLayout(context), recorder);
        assertTrue(TransitionManager.sPendingTransitions.isEmpty());
    }

    @Test
    public void runningTransitionsMapIsKeptPerThreadUntilCollected() {
        ViewTransitionMap map = TransitionManager.getRunningTransitions();
        assertSame(map, TransitionManager.getRunningTransitions());
        ((WeakReference) TransitionManager.sRunningTransitions.get()).clear();
        ViewTransitionMap fresh = TransitionManager.getRunningTransitions();
        assertNotSame(map, fresh);
        assertTrue(fresh.isEmpty());
    }

    @Test
    public void runTransitionPausesRunningOnesAndRefusesASceneRoot() {
        FrameLayout root = laidOutRoot();
        TransitionManager.getRunningTransitions().put(root, new ArrayList<>(Arrays.asList(new Recorder("t1"))));
        TransitionManager.runTransition(root, new Recorder("t"));
        // The running transition t1 is paused before the new one captures its start values.
        assertEquals(Arrays.asList("t1.pause", "t.capture(true)"), calls);

        // A root tagged with a current scene is refused with IllegalStateException, even when the
        // transition is null.
        root.setTag(R.id.transition_current_scene, "x");
        try {
            TransitionManager.runTransition(root, null);
            throw new AssertionError("a root with a current scene was accepted");
        } catch (IllegalStateException expected) {
        }
    }
}
