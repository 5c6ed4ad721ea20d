package unnamed;

/** Converts dp to whole pixels. */
public interface DensityScope {
    int roundToPx(float dp);
}
