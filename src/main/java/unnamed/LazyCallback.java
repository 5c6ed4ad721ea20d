package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyCallback extends BackCallback {
    public final LazyValue action;

    public LazyCallback(boolean z, LazyValue action) {
        super(z);
        this.action = action;
    }

    /**
     * The back action (a Function0) is taken from action only when back is handled, never in the constructor.
     */
    @Override
    public final void handleBack() {
        ((Function0) this.action.getValue()).invoke();
    }
}
