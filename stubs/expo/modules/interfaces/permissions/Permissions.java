// Stand-in for Expo's expo.modules.interfaces.permissions.Permissions: the permissions manager.
package expo.modules.interfaces.permissions;

import expo.modules.kotlin.Promise;

public interface Permissions {
    static void getPermissionsWithPermissionsManager(Permissions manager, Promise promise, String... permissions) {
        if (manager == null) {
            promise.reject("E_NO_PERMISSIONS", "no permissions manager", null);
            return;
        }
        manager.getPermissionsWithPromise(promise, permissions);
    }

    static void askForPermissionsWithPermissionsManager(Permissions manager, Promise promise, String... permissions) {
        if (manager == null) {
            promise.reject("E_NO_PERMISSIONS", "no permissions manager", null);
            return;
        }
        manager.askForPermissionsWithPromise(promise, permissions);
    }

    void getPermissionsWithPromise(Promise promise, String... permissions);

    void askForPermissionsWithPromise(Promise promise, String... permissions);
}
