/*
 * SwitchSupplier picks a factory by the integer kind passed to its constructor, and invoke returns
 * what that factory makes. Each test call uses a fresh supplier for one kind and checks the
 * returned object's type, fields or contents. Robolectric provides the main Looper and lets system
 * properties be overridden.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import com.facebook.react.bridge.ModuleSpec;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/** The factories that SwitchSupplier's kinds stand for. */
@RunWith(RobolectricTestRunner.class)
public class SwitchSupplierTest {
    private static Object get(int kind) {
        return new SwitchSupplier(kind).invoke();
    }

    @Test
    public void idsAndHostObjects() {
        assertEquals(4, ((UUID) get(0)).version());
        // Each call makes a new random version-4 UUID.
        assertNotEquals(get(0), get(0));
        Method m = (Method) get(1);
        assertEquals(ChildPressedStateHost.class, m.getDeclaringClass());
        assertTrue(get(3) instanceof CookieHandler);
        assertSame(Looper.getMainLooper(), ((Handler) get(7)).getLooper());
        AnimatedValue zero = ((AnimationHolder) get(19)).value;
        assertEquals(0.0f, zero.value);
        assertSame(Converters.FLOAT, zero.typeConverter);
        assertEquals("[RNScreens] ReactContext missing in onHostResume! This should not happen.", get(28));
        assertEquals(0, ((IntHolder) get(29)).value);
    }

    @Test
    public void scopes() {
        // Kind 2 gives a scope that is already cancelled: it is not active, and DetachedContext is
        // its whole context.
        CoroutineScope cancelled = (CoroutineScope) get(2);
        assertSame(DetachedContext.INSTANCE, cancelled.getCoroutineContext());
        assertTrue(!CoroutineScopeKt.isActive(cancelled));
        CoroutineScope scope = (CoroutineScope) get(21);
        assertSame(Dispatchers.getDefault(), scope.getCoroutineContext());
        assertTrue(CoroutineScopeKt.isActive(scope));
        // Kind 21 makes a new active scope on the default dispatcher at each call.
        assertNotSame(scope, get(21));
    }

    @Test
    public void iapErrorTable() {
        Map<?, ?> table = (Map<?, ?>) get(5);
        // The test expects iteration to start at "sku-not-found", so the map's iteration order
        // matters here.
        assertEquals("sku-not-found", table.keySet().iterator().next());
        assertEquals("SKU not found", table.get("sku-not-found"));
        assertEquals("Billing error", table.get("service-error"));
        assertEquals("Billing client not ready", table.get("not-prepared"));
        assertEquals("Billing connection ended", ((IapError.ServiceDisconnected) get(9)).getMessage());
        assertEquals("Billing client was replaced", ((Exception) get(10)).getMessage());
        // Kind 6 makes a new object at each call.
        assertNotSame(get(6), get(6));
    }

    @Test
    public void gestureHandlerViewManagers() {
        Map<?, ?> specs = (Map<?, ?>) get(20);
        // The keys must come out in this order.
        assertEquals(List.of("RNGestureHandlerRootView", "RNGestureHandlerButton", "RNGestureHandlerDetector"),
                new ArrayList<>(specs.keySet()));
        // Each spec wraps a ViewManagerProvider, and the button's provider is kind 17.
        assertEquals(17, ((ViewManagerProvider) ((ModuleSpec) specs.get("RNGestureHandlerButton")).getProvider()).kind);
    }

    @Test
    public void maxTextureAllocationSize() {
        ShadowSystemProperties.override("ro.hwui.max_texture_allocation_size", "67108864");
        // In these two cases a property value below 104857600 yields 104857600, while 209715200
        // comes back unchanged.
        assertEquals(104857600, get(25));
        ShadowSystemProperties.override("ro.hwui.max_texture_allocation_size", "209715200");
        assertEquals(209715200, get(25));
    }
}
