package unnamed;

/** Base of the protobuf-lite messages; registerDefaultInstance makes the default instance immutable. */
public abstract class GeneratedMessageLite implements Cloneable {
    private boolean mutable = true;

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite defaultInstance) {
        defaultInstance.markImmutable();
    }

    public MessageBuilder createBuilder() {
        return (MessageBuilder) dynamicMethod(5);
    }

    /** method - 1: 0 initialised flag, 2 message info, 3 new instance, 4 new builder, 5 default instance. */
    protected abstract Object dynamicMethod(int method);

    public boolean isMutable() {
        return mutable;
    }

    void markImmutable() {
        mutable = false;
    }

    /** A shallow copy that may be written. */
    GeneratedMessageLite mutableCopy() {
        try {
            GeneratedMessageLite copy = (GeneratedMessageLite) super.clone();
            copy.mutable = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
