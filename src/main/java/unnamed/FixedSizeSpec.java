package unnamed;

public final class FixedSizeSpec extends Step {
    public static final FixedSizeSpec DEFAULT = new FixedSizeSpec(0, 0, 3);

    public FixedSizeSpec(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void execute(StepScope stepScope, ExecutionContext executionContext, Renderer renderer, Logger logger, Session session) {
        // Every argument except renderer is ignored, and it always writes 0.
        renderer.write(0);
    }
}
