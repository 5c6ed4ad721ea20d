// Stand-in for Compose's NodeCoordinator: shifts positions by a settable offset and records hit tests.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Coordinator {
    public static final HitTestDispatcher semanticsSource = new NodeAdapter(0);

    public long offset;
    public final List<Object[]> hitTests = new ArrayList<>();

    public long fromParentPosition(long position) {
        return position - offset;
    }

    public void hitTest(HitTestDispatcher source, long position, HitTestBuffer result, int pointerType, boolean isInLayer) {
        hitTests.add(new Object[]{source, position, result, pointerType, isInLayer});
    }
}
