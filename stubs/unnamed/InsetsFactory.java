// Stand-in for the insets factory: each call makes zero insets and counts itself in made.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InsetsFactory implements Function0 {
    public static int made;

    @Override
    public Object invoke() {
        made++;
        return new WindowInsets() {
            @Override
            public int a(DensityScope density) {
                return 0;
            }

            @Override
            public int b(DensityScope density, LayoutDirection direction) {
                return 0;
            }

            @Override
            public int c(DensityScope density) {
                return 0;
            }

            @Override
            public int d(DensityScope density, LayoutDirection direction) {
                return 0;
            }
        };
    }
}
