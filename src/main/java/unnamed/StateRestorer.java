package unnamed;

/** Turns a saved form back into its value. */
public interface StateRestorer {
    Object restore(Object saved);
}
