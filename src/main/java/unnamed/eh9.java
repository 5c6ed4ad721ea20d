package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the protobuf-lite messages: a registered default instance is immutable. */
public abstract class eh9 implements Cloneable {
    private static final Map<Class<?>, eh9> defaultInstances = new ConcurrentHashMap<>();
    private boolean mutable = true;

    public static void f(Class<?> type, eh9 defaultInstance) {
        defaultInstance.markImmutable();
        defaultInstances.put(type, defaultInstance);
    }

    public MessageBuilder k() {
        return (MessageBuilder) j(5);
    }

    /** method - 1: 0 initialised flag, 2 message info, 3 new instance, 4 new builder, 5 default instance. */
    protected abstract Object j(int method);

    public boolean isMutable() {
        return mutable;
    }

    void markImmutable() {
        mutable = false;
    }

    /** A shallow copy that may be written. */
    eh9 mutableCopy() {
        try {
            eh9 copy = (eh9) super.clone();
            copy.mutable = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
