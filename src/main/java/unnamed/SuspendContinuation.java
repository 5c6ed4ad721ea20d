package unnamed;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SuspendingOperation owner;
    public Object result;
    public int label;

    public SuspendContinuation(SuspendingOperation operation, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entering run(), which lets run() tell a resume
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
