package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

// Stand-in for a Compose runtime feature flag (off).
public final class RuntimeFlags {
    public static final Lazy flag = LazyKt.lazyOf(Boolean.FALSE);
}
