package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyCallback extends BackCallback {
    public final LazyValue action;

    public LazyCallback(boolean enabled, LazyValue action) {
        super(enabled);
        this.action = action;
    }

    /**
     * The back action (a Function0) is taken from action only when back is handled, never in the constructor.
     */
    @Override
    public final void handleOnBackPressed() {
        ((Function0) this.action.getValue()).invoke();
    }
}
