// Stand-in for a Compose static composition local, the type of LocalsHolder.LOCAL and LocalsRegistry.LOCAL.
package unnamed;

public final class StaticLocal {
}
