/*
 * Continuation for SuspendingOperation.run: on resume it stores the result, sets the sign bit of
 * label, and calls run with itself so the operation can continue from where it suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendingOperation owner;
    public Object result;
    public int label;

    public SuspendContinuation(SuspendingOperation operation, Continuation completion) {
        super(completion);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
