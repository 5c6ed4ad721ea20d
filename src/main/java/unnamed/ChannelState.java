package unnamed;

/** A consumer that passes results on to another; close() closes it and is true for the call that did. */
public abstract class ChannelState {
    public ResultSink consumer;

    public abstract boolean close();
}
