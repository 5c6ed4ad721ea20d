// Stand-in for expo-camera's module class, whose permission functions CameraPermissionFunction runs.
package unnamed;

import expo.modules.kotlin.modules.Module;

public abstract class CameraModule extends Module {
}
