package unnamed;

/** A target that DeferredAction cancels. */
public interface CancelHandle {
    void cancel();
}
