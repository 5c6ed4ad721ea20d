// Stand-in for Compose's PersistentCompositionLocalMap (only passed on to the node).
package unnamed;

public final class LocalValueMap {
}
