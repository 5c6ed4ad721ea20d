package unnamed;

/** Turns a value into its saved form. */
public interface StateSerializer {
    Object save(SaverScope scope, Object value);
}
