package unnamed;

public final class ResumingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final SuspendingTask owner;

    public ResumingContinuation(SuspendingTask $receiver, kotlin.coroutines.Continuation uCont) {
        super(uCont);
        this.owner = $receiver;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits. result is stored before execute
        // receives this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
