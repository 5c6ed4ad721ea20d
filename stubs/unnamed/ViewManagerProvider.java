// Stand-in for react-native-gesture-handler's view-manager providers (16 root view, 17 button, 18 detector).
// The view managers are not part of this build, so get() has nothing to build.
package unnamed;

import java.util.function.Supplier;

public final class ViewManagerProvider implements Supplier<Object> {
    public final int kind;

    public ViewManagerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
