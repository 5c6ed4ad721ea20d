package unnamed;

/**
 * Reads and writes go straight to delegate. Only getCoroutineContext differs, reporting actual
 * rather than anything from the delegate.
 */
public final class DelegatingMutableValue implements MutableValue, ContextHolder {
    public final MutableValue delegate;
    public final ExecutionContext actual;

    public DelegatingMutableValue(MutableValue delegate, ExecutionContext actual) {
        this.delegate = delegate;
        this.actual = actual;
    }

    @Override
    public final Object current() {
        return delegate.current();
    }

    @Override
    public final ExecutionContext getCoroutineContext() {
        return actual;
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }

    @Override
    public final void setValue(Object value) {
        delegate.setValue(value);
    }
}
