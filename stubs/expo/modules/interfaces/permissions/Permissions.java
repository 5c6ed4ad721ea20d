// Stand-in for Expo's expo.modules.interfaces.permissions.Permissions: the permissions manager.
package expo.modules.interfaces.permissions;

import expo.modules.kotlin.Promise;

public interface Permissions {
    void getPermissionsWithPromise(Promise promise, String... permissions);

    void askForPermissionsWithPromise(Promise promise, String... permissions);
}
