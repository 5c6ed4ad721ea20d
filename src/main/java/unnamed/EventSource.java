package unnamed;

/** The sender of a lifecycle event. */
public interface EventSource {
}
