package unnamed;

// Stand-in for Compose's PersistentCompositionLocalMap (only passed on to the node).
public final class LocalValueMap {
}
