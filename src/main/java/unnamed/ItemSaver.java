package unnamed;

/** Saves and restores one item. */
public interface ItemSaver extends StateSerializer, StateRestorer {
}
