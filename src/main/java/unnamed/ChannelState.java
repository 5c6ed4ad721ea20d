package unnamed;

/** A consumer that passes results on to b; j() closes it and is true for the call that did. */
public abstract class ChannelState {
    public ResultSink b;

    public abstract boolean j();
}
