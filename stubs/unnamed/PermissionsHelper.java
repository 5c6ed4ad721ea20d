// Stand-in for Expo's static permission helpers: hand a permission request to the app's permissions manager.
package unnamed;

import expo.modules.interfaces.permissions.Permissions;
import expo.modules.kotlin.Promise;

public final class PermissionsHelper {
    public static void getPermissions(Permissions manager, Promise promise, String... permissions) {
        if (manager == null) {
            promise.reject("E_NO_PERMISSIONS", "no permissions manager", null);
            return;
        }
        manager.getPermissionsWithPromise(promise, permissions);
    }

    public static void askForPermissions(Permissions manager, Promise promise, String... permissions) {
        if (manager == null) {
            promise.reject("E_NO_PERMISSIONS", "no permissions manager", null);
            return;
        }
        manager.askForPermissionsWithPromise(promise, permissions);
    }
}
