// Stand-in for the class that holds the main coroutine context key.
package unnamed;

public final class ContextKeys {
    public static final ContextKey MAIN_KEY = new ContextKey();
}
