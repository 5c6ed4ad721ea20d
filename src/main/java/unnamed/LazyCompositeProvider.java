/*
 * Supplies window inset values through a WindowInsets instance that InsetsFactory builds lazily,
 * so the real insets object is created on the first call to a, b, c or d and then reused by all
 * four.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Every call forwards to the WindowInsets held by delegate. The InsetsFactory is handed to LazyKt.lazy, not called here.
 */
public final class LazyCompositeProvider implements WindowInsets {

    public final Lazy delegate;

    public LazyCompositeProvider() {
        InsetsFactory factory = new InsetsFactory();
        // LazyKt.lazy without a mode argument is synchronized, so concurrent first calls still
        // create the delegate only once.
        this.delegate = LazyKt.lazy(factory);
    }

    @Override
    public final int a(DensityScope density) {
        return ((WindowInsets) delegate.getValue()).a(density);
    }

    @Override
    public final int b(DensityScope density, LayoutDirection layoutDirection) {
        return ((WindowInsets) delegate.getValue()).b(density, layoutDirection);
    }

    @Override
    public final int c(DensityScope density) {
        return ((WindowInsets) delegate.getValue()).c(density);
    }

    @Override
    public final int d(DensityScope density, LayoutDirection layoutDirection) {
        return ((WindowInsets) delegate.getValue()).d(density, layoutDirection);
    }
}
