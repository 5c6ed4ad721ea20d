// Stand-in for a second Compose class holding a static composition local; read only to initialise it.
package unnamed;

public final class LocalsRegistry {
    public static final StaticLocal LOCAL = new StaticLocal();
}
