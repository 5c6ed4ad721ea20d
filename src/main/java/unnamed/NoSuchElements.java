/*
 * Throw helpers; every method ends by throwing.
 */
package unnamed;

/** Shared throw helpers: each call throws and never returns normally. */
public final class NoSuchElements {
    private NoSuchElements() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void h() {
        throw new java.util.NoSuchElementException();
    }

    public static void raise() {
        throw new IllegalStateException();
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping: the unchecked cast to a
     * type variable inferred as RuntimeException lets the compiler skip the throws check.
     */
    public static void propagate(Throwable t) {
        NoSuchElements.<RuntimeException>sneaky(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
