package unnamed;

/** Kind 2 starts a frame and kind 3 ends it, counted in MainThreadScheduler.activeFrameCount. */
public final class SchedulerRunnable implements Runnable {
    public final int kind;

    public SchedulerRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            MainThreadScheduler.activeFrameCount.incrementAndGet();
        } else {
            MainThreadScheduler.activeFrameCount.decrementAndGet();
        }
    }
}
