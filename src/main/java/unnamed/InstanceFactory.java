package unnamed;

/** Makes pooled instances and fresh states. */
public interface InstanceFactory {
    Object create();

    Object newState();

    static Object newInstance() {
        return new NodeState();
    }
}
