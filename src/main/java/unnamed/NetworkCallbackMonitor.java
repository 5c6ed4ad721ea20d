/*
 * Pairs a deferred ConnectivityManager lookup with a network callback built around the given
 * listener.
 */
package unnamed;

import android.net.ConnectivityManager;
import java.util.function.Supplier;

/** The connectivity manager and the network callback that ConnectivityReceiverRegistry registers. */
public final class NetworkCallbackMonitor {
    public final Supplier<ConnectivityManager> connectivityManagerSupplier;
    public final ConnectivityCallback networkCallback;

    /**
     * Package-private; the supplier is stored without being called, so the manager is not fetched
     * during construction.
     */
    NetworkCallbackMonitor(Supplier<ConnectivityManager> connectivityManagerSupplier, StateListener listener) {
        this.connectivityManagerSupplier = connectivityManagerSupplier;
        this.networkCallback = new ConnectivityCallback(listener);
    }
}
