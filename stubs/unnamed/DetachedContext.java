// Stand-in for the detached coroutine context that a pre-cancelled scope is built on: a Job with no parent,
// so that cancelling the scope reaches nothing else.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class DetachedContext {
    public static final CoroutineContext INSTANCE = JobKt.Job(null);
}
