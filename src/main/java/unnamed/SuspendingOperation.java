package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend function that SuspendContinuation re-enters; it returns its result or COROUTINE_SUSPENDED. */
public interface SuspendingOperation {
    Object run(Continuation continuation);
}
