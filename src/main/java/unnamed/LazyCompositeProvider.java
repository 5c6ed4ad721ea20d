package unnamed;

/**
 * Every call forwards to the k49 held by delegate. The pp2 factory is handed to um7.h, not called
 * here.
 */
public final class LazyCompositeProvider implements k49 {

    public final yo5 delegate;

    public LazyCompositeProvider() {
        pp2 factory = new pp2();
        this.delegate = um7.h(factory);
    }

    @Override
    public final int a(bp1 h) {
        return ((k49) delegate.getValue()).a(h);
    }

    @Override
    public final int b(bp1 h, q84 options) {
        return ((k49) delegate.getValue()).b(h, options);
    }

    @Override
    public final int c(bp1 h) {
        return ((k49) delegate.getValue()).c(h);
    }

    @Override
    public final int d(bp1 h, q84 options) {
        return ((k49) delegate.getValue()).d(h, options);
    }
}
