package unnamed;

/** Saves and restores one item. */
public interface Saver extends StateSerializer, StateRestorer {
}
