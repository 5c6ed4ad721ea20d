package unnamed;

/** Base of the progressive decoders: keeps the latest input for the next decode job. */
public abstract class RetryScheduler {
    public final RequestContext c;
    public final DecodeJobScheduler dispatcher;

    public RetryScheduler(DecoderHost host, ResultSink sink, RequestContext config, int flags) {
        this.c = config;
        this.dispatcher = new DecodeJobScheduler();
        config.addCallbacks(new DeferredAction(0, this));
    }

    public abstract boolean tryAccept(EncodedData data, int status);

    public abstract int getWeight(EncodedData data);

    public abstract QualityInfo createState();
}
