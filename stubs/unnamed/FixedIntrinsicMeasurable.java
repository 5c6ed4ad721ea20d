// Stand-in for a Compose Measurable with fixed intrinsic sizes.
package unnamed;

public final class FixedIntrinsicMeasurable implements IntrinsicMeasurable {
    private final int minIntrinsicHeight;
    private final int maxIntrinsicWidth;

    public FixedIntrinsicMeasurable(int minIntrinsicHeight, int maxIntrinsicWidth) {
        this.minIntrinsicHeight = minIntrinsicHeight;
        this.maxIntrinsicWidth = maxIntrinsicWidth;
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return minIntrinsicHeight;
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return maxIntrinsicWidth;
    }
}
