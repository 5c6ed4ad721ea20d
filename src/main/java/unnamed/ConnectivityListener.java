package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.function.Supplier;

public final class ConnectivityListener implements ConnectivityMonitor {
    public final Context appContext;
    public final StateListener listener;

    public ConnectivityListener(Context context, StateListener listener) {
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
            ((HashSet<StateListener>) manager.listeners).add(connectivityListener);
            manager.registerIfNeeded();
        }
    }

    @Override
    public final void unregister() {
        ConnectivityReceiverRegistry manager =
                ConnectivityReceiverRegistry.get(appContext);
        StateListener connectivityListener = listener;
        synchronized (manager) {
            ((HashSet<StateListener>) manager.listeners).remove(connectivityListener);
            // Stop listening for network changes once the last listener is gone
            if (manager.isRegistered && ((HashSet<StateListener>) manager.listeners).isEmpty()) {
                final NetworkCallbackMonitor callback = (NetworkCallbackMonitor) manager.monitor;
                ((ConnectivityManager) ((Supplier) callback.connectivityManagerSupplier).get())
                        .unregisterNetworkCallback((ConnectivityCallback) callback.networkCallback);
                manager.isRegistered = false;
            }
        }
    }
}
