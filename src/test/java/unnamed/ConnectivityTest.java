/*
 * Tests how ConnectivityListener instances share one network callback through the
 * ConnectivityReceiverRegistry obtained for the context, counting registered callbacks on
 * Robolectric's shadow ConnectivityManager. The registry registers its callback when the first
 * listener arrives and removes it when the last one leaves. A listener that unregisters during a
 * broadcast does not stop the others from hearing it. Teardown unregisters both listeners so the
 * shared registry starts empty for the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityReceiverRegistry registry = ConnectivityReceiverRegistry.get(context);
    private final List<String> events = new ArrayList<>();
    private final StateListener l1 = s -> events.add("l1 " + s);
    private final StateListener l2 = s -> events.add("l2 " + s);
    private final ConnectivityListener c1 = new ConnectivityListener(context, l1);
    private final ConnectivityListener c2 = new ConnectivityListener(context, l2);

    @After
    public void tearDown() {
        c1.unregister();
        c2.unregister();
    }

    private int callbacks() {
        // The manager comes from the monitor's own supplier, so the count covers the callbacks
        // that the monitor registered.
        ConnectivityManager cm = registry.monitor.connectivityManagerSupplier.get();
        return shadowOf(cm).getNetworkCallbacks().size();
    }

    @Test
    public void firstListenerRegistersTheCallbackAndLastUnregistersIt() {
        c1.register();
        assertEquals(Set.of(l1), registry.listeners);
        assertTrue(registry.isRegistered);
        assertEquals(1, callbacks());
        c2.register();
        // c1's onDestroy followed by its unregister leaves c2 registered, with the single callback
        // still in place.
        c1.onDestroy();
        c1.unregister();
        assertEquals(1, callbacks());
        assertEquals(Set.of(l2), registry.listeners);
        c2.unregister();
        assertTrue(registry.listeners.isEmpty());
        assertFalse(registry.isRegistered);
        assertEquals(0, callbacks());
    }

    @Test
    public void lostNetworkReachesEveryListenerEvenOneThatLeaves() {
        ConnectivityListener[] self = new ConnectivityListener[1];
        self[0] = new ConnectivityListener(context, s -> {
            events.add("self " + s);
            self[0].unregister();
        });
        self[0].register();
        c1.register();
        c2.register();
        // onLost is called directly, and its notifications run when the main looper is idled; the
        // events are sorted so the check does not depend on delivery order.
        registry.monitor.networkCallback.onLost(null);
        shadowOf(Looper.getMainLooper()).idle();
        events.sort(null);
        assertEquals(List.of("l1 false", "l2 false", "self false"), events);
        // The self-removing listener still heard the loss and is gone afterwards, while l1 and l2
        // stay.
        assertEquals(Set.of(l1, l2), registry.listeners);
    }

    @Test
    public void broadcastOffTheMainThreadIsRefused() throws Exception {
        Object[] thrown = new Object[1];
        // The broadcaster refuses calls made off the main thread. The exception is kept in an
        // array because a lambda cannot assign a local variable, and join makes it visible here.
        Thread t = new Thread(() -> thrown[0] = assertThrows(IllegalArgumentException.class, () -> new ListenerBroadcaster(registry).onStateChanged(true)));
        t.start();
        t.join();
        assertNotNull(thrown[0]);
    }
}
