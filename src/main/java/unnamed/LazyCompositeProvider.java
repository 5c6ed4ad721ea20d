package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Every call forwards to the k49 held by delegate. The pp2 factory is handed to LazyKt.lazy, not called
 * here.
 */
public final class LazyCompositeProvider implements k49 {

    public final Lazy delegate;

    public LazyCompositeProvider() {
        pp2 factory = new pp2();
        this.delegate = LazyKt.lazy(factory);
    }

    @Override
    public final int a(DensityScope h) {
        return ((k49) delegate.getValue()).a(h);
    }

    @Override
    public final int b(DensityScope h, q84 options) {
        return ((k49) delegate.getValue()).b(h, options);
    }

    @Override
    public final int c(DensityScope h) {
        return ((k49) delegate.getValue()).c(h);
    }

    @Override
    public final int d(DensityScope h, q84 options) {
        return ((k49) delegate.getValue()).d(h, options);
    }
}
