package unnamed;

/** Turns a value into its saved form. */
public interface StateSerializer {
    Object serialize(SaveScope scope, Object value);
}
