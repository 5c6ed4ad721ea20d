package unnamed;

/** Turns a value into its saved form. */
public interface StateSerializer {
    Object save(SaveScope scope, Object value);
}
