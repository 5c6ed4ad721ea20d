package unnamed;

/** Lifecycle events of a component. */
public interface LifecycleListener {
    void onEvent(EventSource source);

    void onStart();

    void onAttached(EventSource source);

    void onStop();

    void onDetached(EventSource source);
}
