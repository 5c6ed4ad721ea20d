package unnamed;

/** Turns a saved form back into its value. */
public interface StateRestorer {
    Object deserialize(Object saved);
}
