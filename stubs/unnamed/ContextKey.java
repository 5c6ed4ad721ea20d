// Stand-in for a coroutine context key type; SwitchSupplier reads ContextKeys.MAIN_KEY only to initialise it.
package unnamed;

public final class ContextKey {
}
