package unnamed;

/** A target that DeferredAction cancels. */
public interface Stoppable {
    void stop();
}
