package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.facebook.react.bridge.ReactApplicationContext;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.Promise;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** expo-camera's permission functions over the app's permission state. */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionFunctionTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> settled = new ArrayList<>();
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            settled.add(value);
        }

        @Override
        public void reject(String code, String message, Throwable cause) {
            settled.add(code + ": " + message);
        }
    };

    private Object status(int mode, AppContext appContext) {
        CameraModule module = new CameraModule() {
            @Override
            public Object definition() {
                return null;
            }
        };
        module.setAppContext(appContext);
        assertSame(Unit.INSTANCE, new CameraPermissionFunction(module, mode).invoke(new Object[] {promise}));
        return settled.get(settled.size() - 1);
    }

    @Test
    public void getAndAskReadThePermissionState() {
        AppContext appContext = new AppContext(new ReactApplicationContext(app));
        shadowOf(app).denyPermissions(CAMERA);
        assertEquals("denied", ((Map<?, ?>) status(0, appContext)).get("status"));
        assertEquals("denied", ((Map<?, ?>) status(1, appContext)).get("status"));
        shadowOf(app).grantPermissions(CAMERA);
        assertEquals("granted", ((Map<?, ?>) status(0, appContext)).get("status"));
        assertEquals(true, ((Map<?, ?>) status(1, appContext)).get("granted"));
    }
}
