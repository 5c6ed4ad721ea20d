// Stand-in for a Compose class holding a static composition local; read only to initialise it.
package unnamed;

public final class LocalsHolder {
    public static final StaticLocal LOCAL = new StaticLocal();
}
