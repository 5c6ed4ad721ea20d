package unnamed;

/** A target that DeferredAction cancels. */
public interface Cancellable {
    void cancel();
}
