/*
 * Wraps one callback object with an integer kind, and each override uses the kind to choose the
 * cast and call to apply to that object. On cancellation the kind selects setting a flag, a cancel
 * or stop call, or a channel close. The intermediate-result hook only acts for kind 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredAction extends TaskBase {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void releaseResources() {
    }

    @Override
    public final void onCancellationRequested() {
        // Kind 0 does nothing here, and kinds 3 and 5 make the same call. The cast must match the
        // kind given to the constructor, or a ClassCastException is thrown.
        switch (kind) {
            case 0: {
                break;
            }
            case 1: {
                ((AtomicBoolean) target).set(true);
                break;
            }
            case 2: {
                ((Cancellable) target).cancel();
                break;
            }
            case 3: {
                ((CancelHandle) target).cancel();
                break;
            }
            case 4: {
                ((Stoppable) target).stop();
                break;
            }
            case 5: {
                ((CancelHandle) target).cancel();
                break;
            }
            default: {
                // Any kind above 5 treats the target as a channel state. The consumer is told of
                // cancellation only when close() returns true.
                if (((ChannelState)target).close()) {
                    ((ChannelState)target).consumer.onCancellation();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onIsIntermediateResultExpectedChanged() {
        switch (kind) {
            case 0: {
                // Kind 0 schedules a job only while the context still expects an intermediate
                // result.
                if (((RetryScheduler) target).context.isIntermediateResultExpected()) {
                    ((RetryScheduler)target).jobScheduler.scheduleJob();
                    return;
                }
                return;
            }
            default: {
                return;
            }
        }
    }
}
