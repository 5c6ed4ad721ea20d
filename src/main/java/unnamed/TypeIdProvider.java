package unnamed;

/** The node kind mask of a node (semantics = 8). */
public interface TypeIdProvider {
    int getTypeId();
}
