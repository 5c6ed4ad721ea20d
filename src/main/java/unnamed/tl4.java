package unnamed;

/** A target that DeferredAction cancels. */
public interface tl4 {
    void a();
}
