/*
 * Fans one state change out to every listener held by a ConnectivityReceiverRegistry, on the main
 * thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerBroadcaster implements StateListener {
    public final ConnectivityReceiverRegistry listenerHolder;

    public ListenerBroadcaster(ConnectivityReceiverRegistry listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void onStateChanged(boolean state) {
        Utils.assertMainThread();
        // Listeners added or removed during dispatch affect only later changes, because iteration
        // runs over this copy.
        ArrayList snapshot = new ArrayList();
        // Copy under the lock so listeners are notified without holding it
        synchronized (this.listenerHolder) {
            snapshot.addAll(this.listenerHolder.listeners);
        }
        Iterator it = snapshot.iterator();
        while (it.hasNext()) {
            ((StateListener) it.next()).onStateChanged(state);
        }
    }
}
