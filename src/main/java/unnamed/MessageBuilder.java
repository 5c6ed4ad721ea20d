package unnamed;

/** Builds a protobuf-lite message by writing into a fresh mutable instance. */
public abstract class MessageBuilder {
    protected GeneratedMessageLite instance;

    protected MessageBuilder(GeneratedMessageLite defaultInstance) {
        instance = (GeneratedMessageLite) defaultInstance.dynamicMethod(4);
    }

    protected void ensureMutable() {
        instance = instance.mutableCopy();
    }
}
