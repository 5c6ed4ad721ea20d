package unnamed;

public final class LazyCallback extends BackCallback {
    public final LazyValue action;

    public LazyCallback(boolean z, LazyValue action) {
        super(z);
        this.action = action;
    }

    /**
     * The Action is taken from action only when back is handled, never in the constructor.
     */
    @Override
    public final void handleBack() {
        ((Action) this.action.getValue()).invoke();
    }
}
