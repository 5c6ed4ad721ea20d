/*
 * Gives every LifecycleListener callback an empty body, so subclasses override only the events
 * they need.
 */
package unnamed;

public abstract class ListenerAdapter implements LifecycleListener {
    @Override
    public void onEvent(EventSource source) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onAttached(EventSource source) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDetached(EventSource source) {
    }
}
