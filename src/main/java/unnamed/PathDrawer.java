package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * type selects the keyline order (0 left-aligned, any other centred). Anchors are added with true,
 * the item keylines in between with false.
 */
public final class PathDrawer implements Function1 {
    public final int type;
    public final float leftAnchorSize;
    public final Arrangement arrangement;
    public final float rightAnchorSize;

    public PathDrawer(float leftAnchorSize, Arrangement arrangement, float rightAnchorSize, int type) {
        this.type = type;
        this.leftAnchorSize = leftAnchorSize;
        this.arrangement = arrangement;
        this.rightAnchorSize = rightAnchorSize;
    }

    @Override
    public final Object invoke(Object arg) {
        float rightAnchorSize = this.rightAnchorSize;
        Arrangement arrangement = this.arrangement;
        float leftAnchorSize = this.leftAnchorSize;
        KeylineListScope scope = (KeylineListScope) arg;
        switch (this.type) {
            // Adds largeCount large keylines, then the medium and then the small ones, between the anchors.
            case 0:
                scope.add(true, leftAnchorSize);
                int largeCount = arrangement.largeCount;
                for (int i = 0; i < largeCount; i++) {
                    scope.add(false, arrangement.largeSize);
                }
                int mediumCount = arrangement.mediumCount;
                for (int i = 0; i < mediumCount; i++) {
                    scope.add(false, arrangement.mediumSize);
                }
                int smallCount = arrangement.smallCount;
                for (int i = 0; i < smallCount; i++) {
                    scope.add(false, arrangement.smallSize);
                }
                scope.add(true, rightAnchorSize);
                return Unit.INSTANCE;
            default:
                // Mirror order around the large keylines. Half of the small and medium ones go on each
                // side, so an odd count drops one. smallCount 5, mediumCount 2 and largeCount 1 give
                // small, small, medium, large, medium, small, small.
                scope.add(true, leftAnchorSize);
                int smallKeylines = arrangement.smallCount;
                float mediumSize = arrangement.mediumSize;
                int mediumKeylines = arrangement.mediumCount;
                float smallSize = arrangement.smallSize;
                int halfSmallKeylines = smallKeylines / 2;
                for (int i = 0; i < halfSmallKeylines; i++) {
                    scope.add(false, smallSize);
                }
                int halfMediumKeylines = mediumKeylines / 2;
                for (int i = 0; i < halfMediumKeylines; i++) {
                    scope.add(false, mediumSize);
                }
                int largeKeylines = arrangement.largeCount;
                for (int i = 0; i < largeKeylines; i++) {
                    scope.add(false, arrangement.largeSize);
                }
                for (int i = 0; i < halfMediumKeylines; i++) {
                    scope.add(false, mediumSize);
                }
                int endHalfSmallKeylines = smallKeylines / 2;
                for (int i = 0; i < endHalfSmallKeylines; i++) {
                    scope.add(false, smallSize);
                }
                scope.add(true, rightAnchorSize);
                return Unit.INSTANCE;
        }
    }
}
