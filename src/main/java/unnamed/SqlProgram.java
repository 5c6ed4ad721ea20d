package unnamed;

/** A compiled SQL statement whose arguments can be bound. */
public interface SqlProgram {
}
