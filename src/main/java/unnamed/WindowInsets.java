package unnamed;

/** Window insets in pixels; b and d also take the layout direction. */
public interface WindowInsets {
    int a(DensityScope density);

    int b(DensityScope density, LayoutDirection direction);

    int c(DensityScope density);

    int d(DensityScope density, LayoutDirection direction);
}
