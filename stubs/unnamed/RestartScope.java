// Stand-in for Compose's RecomposeScopeImpl: updateBlock re-runs the group with the composer.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RestartScope {
    public Function2 updateBlock;
}
