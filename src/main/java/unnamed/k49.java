package unnamed;

/** Window insets in pixels; b and d also take the layout direction. */
public interface k49 {
    int a(DensityScope density);

    int b(DensityScope density, q84 direction);

    int c(DensityScope density);

    int d(DensityScope density, q84 direction);
}
