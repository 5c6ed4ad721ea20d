/*
 * Robolectric tests of MainThreadScheduler. One test follows the static activeFrameCount through
 * two tasks on the main looper, and the other checks clampAndNotify. clampAndNotify moves a pager
 * position by a step, keeps it inside a bound that depends on the request size and the item count,
 * and reports the new current index to the listener. Methods run in name order, so the frame test
 * runs before the clamping test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainThreadSchedulerTest {
    /**
     * Every current index that a listener reports is appended here in call order.
     */
    private final List<Integer> told = new ArrayList<>();

    /**
     * Builds a request of the given size over a pager position whose listener appends to told.
     */
    private StepRequest request(int size, int current, int count, boolean enabled) {
        PagerPosition position = new PagerPosition();
        position.current = current;
        position.count = count;
        position.enabled = enabled;
        position.listener = told::add;
        return new StepRequest(size, position);
    }

    @Test
    public void framesStartThenEndOnTheMainLooper() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        assertEquals(0, MainThreadScheduler.activeFrameCount.get());
        // The first main-looper task raises the count to 1, and the next one lowers it back to 0.
        main.runOneTask();
        assertEquals(1, MainThreadScheduler.activeFrameCount.get());
        main.runOneTask();
        assertEquals(0, MainThreadScheduler.activeFrameCount.get());
    }

    @Test
    public void stepsAreClampedToTheWindowAndTheCount() {
        StepRequest up = request(7, 5, 10, true);
        // From 5 with count 10 and size 7, a step of +4 lands on 7 and a step of -4 lands on 3, so
        // neither moves the full 4.
        MainThreadScheduler.clampAndNotify(up, 4);
        assertEquals(7, up.state.current);
        StepRequest down = request(7, 5, 10, true);
        MainThreadScheduler.clampAndNotify(down, -4);
        assertEquals(3, down.state.current);
        assertEquals(Arrays.asList(7, 3), told);

        // A zero step and a disabled position report nothing; only the next request adds to told.
        MainThreadScheduler.clampAndNotify(request(7, 5, 10, true), 0);
        MainThreadScheduler.clampAndNotify(request(7, 5, 10, false), 4);
        StepRequest few = request(7, 5, 2, true);
        // With only 2 items, a -4 step from 5 ends at 2.
        MainThreadScheduler.clampAndNotify(few, -4);
        assertEquals(2, few.state.current);
        assertEquals(Arrays.asList(7, 3, 2), told);
        try {
            // Size 0 is rejected with IllegalArgumentException.
            MainThreadScheduler.clampAndNotify(request(0, 5, 10, true), 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
