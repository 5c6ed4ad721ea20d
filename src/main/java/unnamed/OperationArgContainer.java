package unnamed;

/** The arguments of one change-list operation. */
public final class OperationArgContainer {
    private final Object[] args;

    public OperationArgContainer(Object... args) {
        this.args = args;
    }

    public Object getObject(int i) {
        return args[i];
    }
}
