package unnamed;

/** The arguments of one change-list operation. */
public final class StepScope {
    private final Object[] args;

    public StepScope(Object... args) {
        this.args = args;
    }

    public Object getObject(int i) {
        return args[i];
    }
}
