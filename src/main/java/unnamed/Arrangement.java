package unnamed;

/** A carousel arrangement: smallCount items of smallSize, mediumCount of mediumSize and largeCount of largeSize. */
public final class Arrangement {
    public final float smallSize;
    public final int smallCount;
    public final float mediumSize;
    public final int mediumCount;
    public final float largeSize;
    public final int largeCount;

    public Arrangement(float smallSize, int smallCount, float mediumSize, int mediumCount, float largeSize, int largeCount) {
        this.smallSize = smallSize;
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;
    }
}
