/*
 * Wraps the camera permission calls of a host module as a one-argument function. invoke takes the
 * promise from the first slot of an argument array and, depending on the fixed mode, passes it
 * with the CAMERA permission to a PermissionsHelper call, then returns Unit.
 */
package unnamed;

import expo.modules.kotlin.Promise;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraPermissionFunction implements Function1 {
    public final int mode;
    public final CameraModule host;

    public CameraPermissionFunction(CameraModule host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke(Object args) {
        Promise promise;

        // Mode 0 uses getPermissions; any other value uses askForPermissions.
        switch (mode) {
            case 0:
                Object[] argArray = (Object[]) args;
                promise = (Promise) argArray[0];
                PermissionsHelper.getPermissions(host.getAppContext().getPermissionsManager(), promise, "android.permission.CAMERA");
                return Unit.INSTANCE;
            default:
                argArray = (Object[]) args;
                promise = (Promise) argArray[0];
                PermissionsHelper.askForPermissions(host.getAppContext().getPermissionsManager(), promise, "android.permission.CAMERA");
                return Unit.INSTANCE;
        }
    }
}
