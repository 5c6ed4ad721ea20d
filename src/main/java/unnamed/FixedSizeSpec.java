package unnamed;

public final class FixedSizeSpec extends Step {
    public static final FixedSizeSpec INSTANCE = new FixedSizeSpec(0, 0, 3);

    public FixedSizeSpec(int ints, int objects, int defaultsMask) {
        super(ints, objects, defaultsMask);
    }

    @Override
    public final void execute(StepScope args, ExecutionContext applier, Renderer slots, Logger rememberManager, Session errorContext) {
        // Every argument except slots is ignored, and it always ensures group 0 is started.
        slots.ensureStarted(0);
    }
}
