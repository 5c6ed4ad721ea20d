/*
 * Turns the default network's availability and loss callbacks into true and false state changes
 * delivered on the main thread.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/** Posts each network change to the listener on the main thread. */
final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    private final StateListener listener;
    /**
     * The handler is bound to the main looper when the object is built. Listener calls therefore
     * run on the main thread, whatever thread the system callback arrives on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ConnectivityCallback(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        mainHandler.post(() -> listener.onStateChanged(true));
    }

    @Override
    public void onLost(Network network) {
        mainHandler.post(() -> listener.onStateChanged(false));
    }
}
