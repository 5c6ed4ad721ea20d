/*
 * Thin wrappers over kotlinx.coroutines. createScope wraps the given context in a ContextScope,
 * and cancelScope passes the scope and cause to CoroutineScopeKt.cancel.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx.coroutines' CoroutineScope(context) and scope.cancel(cause), as the library serves them. */
public final class ScopeUtils {
    public static final ScopeMarker MARKER = new ScopeMarker();

    private ScopeUtils() {
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return new ContextScope(context);
    }

    public static void cancelScope(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
}
