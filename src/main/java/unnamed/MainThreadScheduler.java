/*
 * Holds process-wide frame and job counters and a lazily created main handler. Loading the class
 * posts the start-frame runnable and then the end-frame runnable to that handler. clampAndNotify
 * moves a position by a delta within bounds and reports only real changes to the listener.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ranges.RangesKt;

public abstract class MainThreadScheduler {
    public static final AtomicInteger frameRequestCount = new AtomicInteger(0);
    public static final AtomicInteger activeFrameCount = new AtomicInteger(0);
    public static final AtomicInteger pendingJobCount = new AtomicInteger(0);
    public static final ConcurrentHashMap pendingJobMap = new ConcurrentHashMap();
    public static final LazyValue mainHandler = new LazyValue(new SwitchSupplier(7));
    public static final SchedulerRunnable startFrameRunnable = new SchedulerRunnable(2);
    public static final SchedulerRunnable endFrameRunnable = new SchedulerRunnable(3);

    static {
        ((Handler) mainHandler.getValue()).post(startFrameRunnable);
        ((Handler) mainHandler.getValue()).post(endFrameRunnable);
    }

    public static void clampAndNotify(StepRequest request, int delta) {
        int size = request.size;
        PagerPosition position = request.state;
        // The lower bound is half the size but at least 1. With size 10, current 7 and delta 5,
        // the sum 12 is clamped to 10; since that differs and the position is enabled, current
        // becomes 10 limited to 1..count and the listener is told.
        float lowerBound = size * 0.5f;
        if (lowerBound < 1.0f) {
            lowerBound = 1.0f;
        }
        int clamped = RangesKt.coerceIn(position.current + delta, (int) lowerBound, size);
        int current = position.current;
        if (clamped != current && clamped != current && position.enabled) {
            position.current = RangesKt.coerceIn(clamped, 1, position.count);
            PositionListener listener = position.listener();
            if (listener != null) {
                listener.onChanged(position.current);
            }
        }
    }
}
