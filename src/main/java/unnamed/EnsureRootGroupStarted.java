package unnamed;

public final class EnsureRootGroupStarted extends Operation {
    public static final EnsureRootGroupStarted INSTANCE = new EnsureRootGroupStarted(0, 0, 3);

    public EnsureRootGroupStarted(int ints, int objects, int defaultsMask) {
        super(ints, objects, defaultsMask);
    }

    @Override
    public final void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        // Every argument except slots is ignored, and it always ensures group 0 is started.
        slots.ensureStarted(0);
    }
}
