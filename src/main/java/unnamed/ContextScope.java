package unnamed;

/**
 * Only holds a coroutine context element and returns it unchanged.
 */
public final class ContextScope implements ContextHolder {
    public final CoroutineContextElement coroutineContext;

    public ContextScope(CoroutineContextElement coroutineContextElement) {
        this.coroutineContext = coroutineContextElement;
    }

    @Override
    public final CoroutineContextElement getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        // Label reads CoroutineScope, not the class name.
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }
}
