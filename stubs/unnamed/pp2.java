// Stand-in for the insets factory: each call makes zero insets and counts itself in made.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class pp2 implements Function0 {
    public static int made;

    @Override
    public Object invoke() {
        made++;
        return new k49() {
            @Override
            public int a(DensityScope density) {
                return 0;
            }

            @Override
            public int b(DensityScope density, q84 direction) {
                return 0;
            }

            @Override
            public int c(DensityScope density) {
                return 0;
            }

            @Override
            public int d(DensityScope density, q84 direction) {
                return 0;
            }
        };
    }
}
