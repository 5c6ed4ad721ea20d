// Stand-in for Expo's expo.modules.kotlin.AppContext: what the host hands a module (React context, permissions).
package expo.modules.kotlin;

import android.content.pm.PackageManager;
import com.facebook.react.bridge.ReactApplicationContext;
import expo.modules.interfaces.permissions.Permissions;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppContext {
    public final ReactApplicationContext reactContext;
    /** The permissions manager; the host's default reads the context's permission state, tests may replace it. */
    public Permissions permissionsManager;

    public AppContext(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        this.permissionsManager = new Permissions() {
            @Override
            public void getPermissionsWithPromise(Promise promise, String... permissions) {
                promise.resolve(status(permissions));
            }

            @Override
            public void askForPermissionsWithPromise(Promise promise, String... permissions) {
                // a host without an activity shows no dialog: the answer is the permission state the system holds
                promise.resolve(status(permissions));
            }
        };
    }

    public ReactApplicationContext getReactContext() {
        return reactContext;
    }

    public Permissions getPermissionsManager() {
        return permissionsManager;
    }

    private Map<String, Object> status(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= reactContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", granted ? "granted" : "denied");
        result.put("granted", granted);
        return result;
    }
}
