package unnamed;

/** A layout child's intrinsic sizes. */
public interface IntrinsicMeasurable {
    int minIntrinsicHeight(int width);

    int maxIntrinsicWidth(int height);
}
