package unnamed;

/** Base of the progressive decoders: keeps the latest input for the next decode job. */
public abstract class RetryScheduler {
    public final RequestContext context;
    public final DecodeJobScheduler jobScheduler;

    public RetryScheduler(DecoderHost host, ResultSink sink, RequestContext context, int flags) {
        this.context = context;
        this.jobScheduler = new DecodeJobScheduler();
        context.addCallbacks(new DeferredAction(0, this));
    }

    public abstract boolean updateDecodeJob(EncodedData data, int status);

    public abstract int getIntermediateImageEndOffset(EncodedData data);

    public abstract QualityInfo getQualityInfo();
}
