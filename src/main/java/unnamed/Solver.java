package unnamed;

/** A node or run that is told when something it waits on has changed. */
public interface Solver {
    void update(Solver from);
}
