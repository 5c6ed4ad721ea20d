package unnamed;

/** Builds a protobuf-lite message by writing into a fresh mutable instance. */
public abstract class MessageBuilder {
    protected eh9 instance;

    protected MessageBuilder(eh9 defaultInstance) {
        instance = (eh9) defaultInstance.j(4);
    }

    protected void ensureMutable() {
        instance = instance.mutableCopy();
    }
}
