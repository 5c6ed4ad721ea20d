/*
 * Checks SchedulerConfig's per-priority retry delay and its equality and printing. The helper
 * builds a config with one entry, for Priority.DEFAULT, holding a delta and a maximum delay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import org.junit.Test;

public class SchedulerConfigTest {
    private static SchedulerConfig config(Clock clock, long delta, long maxAllowedDelay) {
        HashMap values = new HashMap();
        values.put(Priority.DEFAULT, new ConfigValue(delta, maxAllowedDelay));
        return new SchedulerConfig(clock, values);
    }

    @Test
    public void delayGrowsThreefoldPerAttemptWithinItsBounds() {
        SchedulerConfig c = config(() -> 0, 1000, 100000);
        assertEquals(1000, c.computeDelay(Priority.DEFAULT, 0, 1));
        assertEquals(4000, c.computeDelay(Priority.DEFAULT, 0, 2));
        // With delta 1000 the expected delays for attempts 1 to 3 are 1000, 4000 and 10905; the
        // same third attempt with the maximum set to 8000 returns 8000.
        assertEquals(10905, c.computeDelay(Priority.DEFAULT, 0, 3));
        assertEquals(8000, config(() -> 0, 1000, 8000).computeDelay(Priority.DEFAULT, 0, 3));
        // 30000 equals the 31000 passed in minus the clock's 1000.
        assertEquals(30000, config(() -> 1000, 1000, 100000).computeDelay(Priority.DEFAULT, 31000, 1));
        assertEquals(59, config(() -> 0, 1, 100000).computeDelay(Priority.DEFAULT, 0, 3));
    }

    @Test(expected = NullPointerException.class)
    public void priorityWithoutEntryThrows() {
        config(() -> 0, 1000, 100000).computeDelay(Priority.HIGHEST, 0, 1);
    }

    @Test
    public void comparesByClockAndValues() {
        Clock clock = () -> 0;
        SchedulerConfig a = config(clock, 1000, 100000);
        assertEquals(a, config(clock, 1000, 100000));
        assertEquals(a.hashCode(), config(clock, 1000, 100000).hashCode());
        assertNotEquals(a, config(clock, 1000, 8000));
        // A second lambda with the same body is a different Clock object, so the configs are not
        // equal.
        assertNotEquals(a, config(() -> 0, 1000, 100000));
        assertEquals("SchedulerConfig{clock=" + clock + ", values=" + a.values + "}", a.toString());
    }
}
