package unnamed;

/** The value type of Settings' map. */
public final class MapEntryValue {
}
