/*
 * Passes the message's default instance to the MessageBuilder base constructor.
 */
package unnamed;

/** RequestMessage's builder. */
public final class ProtoBuilder extends MessageBuilder {
    public ProtoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
