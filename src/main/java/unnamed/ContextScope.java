package unnamed;

/**
 * Only holds a coroutine context element and returns it unchanged.
 */
public final class ContextScope implements kotlinx.coroutines.CoroutineScope {
    public final kotlin.coroutines.CoroutineContext coroutineContext;

    public ContextScope(kotlin.coroutines.CoroutineContext coroutineContextElement) {
        this.coroutineContext = coroutineContextElement;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        // Label reads CoroutineScope, not the class name.
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }
}
