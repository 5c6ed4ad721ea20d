package unnamed;

public final class PaintStep extends Step {
    public static final PaintStep INSTANCE = new PaintStep(0, 2, 1);

    public PaintStep(int id, int slotCount, int attrs) {
        super(id, slotCount, attrs);
    }

    @Override
    public final void apply(StepScope scope, ExecutionContext context, Renderer renderer, Logger logger, Session session) {
        final Layer layer     = (Layer)  scope.e(1);
        final Vector offset  = (Vector) scope.e(0);
        renderer.d();
        offset.getClass();
        renderer.A(layer, layer.a(offset));
        renderer.k();
    }
}
