package unnamed;

/** A target that DeferredAction cancels. */
public interface vl4 {
    void a();
}
