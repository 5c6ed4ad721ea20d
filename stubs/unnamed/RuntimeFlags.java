// Stand-in for a Compose runtime feature flag (off).
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RuntimeFlags {
    public static final Lazy flag = LazyKt.lazyOf(Boolean.FALSE);
}
