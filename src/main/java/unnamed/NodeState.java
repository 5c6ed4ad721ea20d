package unnamed;

/** A fresh state for the adapter (no members). */
public final class NodeState {
}
