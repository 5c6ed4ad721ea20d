package unnamed;

/** RequestMessage's builder. */
public final class ProtoBuilder extends MessageBuilder {
    public ProtoBuilder(eh9 defaultInstance) {
        super(defaultInstance);
    }
}
