package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend function that ResumingContinuation re-enters; it returns its result or COROUTINE_SUSPENDED. */
public interface SuspendingTask {
    Object execute(Continuation continuation);
}
