/*
 * Attaches a single state listener to the connectivity receiver registry fetched for the
 * application context. register adds the listener and lets the registry start listening if needed.
 * unregister removes it, and once the registry is registered with no listeners left, it drops the
 * network callback and clears the flag. Both methods hold the registry's lock, so listener changes
 * and the flag move together.
 */
package unnamed;

import android.content.Context;

public final class ConnectivityListener implements ConnectivityMonitor {
    public final Context appContext;
    public final StateListener listener;

    public ConnectivityListener(Context context, StateListener listener) {
        // Only the application context is kept, so no shorter-lived context is held.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void register() {
        ConnectivityReceiverRegistry manager =
                ConnectivityReceiverRegistry.get(appContext);
        StateListener connectivityListener = listener;
        synchronized (manager) {
            manager.listeners.add(connectivityListener);
            manager.registerIfNeeded();
        }
    }

    @Override
    public final void unregister() {
        ConnectivityReceiverRegistry manager =
                ConnectivityReceiverRegistry.get(appContext);
        StateListener connectivityListener = listener;
        synchronized (manager) {
            manager.listeners.remove(connectivityListener);
            // Stop listening for network changes once the last listener is gone
            if (manager.isRegistered && manager.listeners.isEmpty()) {
                final NetworkCallbackMonitor monitor = manager.monitor;
                monitor.connectivityManagerSupplier.get()
                        .unregisterNetworkCallback(monitor.networkCallback);
                manager.isRegistered = false;
            }
        }
    }
}
