/*
 * Checks that CameraPermissionFunction passes the caller's promise straight to the app context's
 * permissions manager. Mode 0 must take the get path and mode 1 the ask path, each for the camera
 * permission alone. A recording Permissions object captures every request in order. The module's
 * definition returns null because the function only uses the module's app context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.facebook.react.bridge.ReactApplicationContext;
import expo.modules.interfaces.permissions.Permissions;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.Promise;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** expo-camera's permission functions: mode 0 gets the camera permission, any other mode asks for it. */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionFunctionTest {
    /**
     * Requests are kept in arrival order, so the final equality check also proves that mode 0 ran
     * before mode 1.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * This promise does nothing; the test only checks that this exact object reaches the manager.
     */
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
        }

        @Override
        public void reject(String code, String message, Throwable cause) {
        }
    };

    @Test
    public void modeZeroGetsAndOtherModesAskForTheCamera() {
        AppContext appContext = new AppContext(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        // Swapping in this manager records each request instead of reaching the platform, and each
        // method asserts that the promise arrived unchanged.
        appContext.permissionsManager = new Permissions() {
            @Override
            public void getPermissionsWithPromise(Promise p, String... permissions) {
                assertSame(promise, p);
                calls.add("get " + String.join(",", permissions));
            }

            @Override
            public void askForPermissionsWithPromise(Promise p, String... permissions) {
                assertSame(promise, p);
                calls.add("ask " + String.join(",", permissions));
            }
        };
        CameraModule module = new CameraModule() {
            @Override
            public Object definition() {
                return null;
            }
        };
        module.setAppContext(appContext);
        for (int mode : new int[] {0, 1}) {
            // The promise is the function's single argument, and invoke must return Unit for both
            // modes.
            assertSame(Unit.INSTANCE, new CameraPermissionFunction(module, mode).invoke(new Object[] {promise}));
        }
        String camera = "android.permission.CAMERA";
        assertEquals(Arrays.asList("get " + camera, "ask " + camera), calls);
    }
}
