// Stand-in for Compose's Density: dp to whole pixels at a fixed density.
package unnamed;

public final class DensityValue implements DensityScope {
    public final float density;

    public DensityValue(float density) {
        this.density = density;
    }

    @Override
    public int roundToPx(float dp) {
        float px = dp * density;
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }
}
