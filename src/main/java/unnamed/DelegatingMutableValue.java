/*
 * Wraps a MutableValue so it can also act as a CoroutineScope. current, getValue and setValue all
 * forward to the delegate, while the scope context is the one given at construction.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class DelegatingMutableValue implements MutableValue, CoroutineScope {
    public final MutableValue delegate;
    public final CoroutineContext actual;

    public DelegatingMutableValue(MutableValue delegate, CoroutineContext actual) {
        this.delegate = delegate;
        this.actual = actual;
    }

    @Override
    public final Object current() {
        return delegate.current();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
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
