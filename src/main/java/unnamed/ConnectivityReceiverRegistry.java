/*
 * Keeps one process-wide registry, built lazily from the application context, that owns the
 * listener set and a single network-callback monitor. registerIfNeeded attaches that monitor as
 * the default network callback once a listener exists.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import java.util.HashSet;

/** The process-wide connectivity receiver: one default network callback for all listeners. */
public final class ConnectivityReceiverRegistry {
    /**
     * volatile lets the double-checked locking in get publish a fully built instance.
     */
    private static volatile ConnectivityReceiverRegistry instance;

    public final HashSet<StateListener> listeners = new HashSet<>();
    public boolean isRegistered;
    public final NetworkCallbackMonitor monitor;

    private ConnectivityReceiverRegistry(Context context) {
        // The ConnectivityManager lookup waits until the monitor first asks for it.
        LazyValue connectivityManager = new LazyValue(() -> context.getSystemService(ConnectivityManager.class));
        monitor = new NetworkCallbackMonitor(() -> (ConnectivityManager) connectivityManager.getValue(), new ListenerBroadcaster(this));
    }

    public static ConnectivityReceiverRegistry get(Context context) {
        if (instance == null) {
            synchronized (ConnectivityReceiverRegistry.class) {
                if (instance == null) {
                    instance = new ConnectivityReceiverRegistry(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized void registerIfNeeded() {
        // The flag blocks repeat registrations, and an empty listener set registers nothing.
        if (!isRegistered && !listeners.isEmpty()) {
            monitor.connectivityManagerSupplier.get().registerDefaultNetworkCallback(monitor.networkCallback);
            isRegistered = true;
        }
    }
}
