package unnamed;

public final class PaintStep extends Step {
    public static final PaintStep INSTANCE = new PaintStep(0, 2, 1);

    public PaintStep(int id, int slotCount, int attrs) {
        super(id, slotCount, attrs);
    }

    @Override
    public final void execute(StepScope scope, ExecutionContext context, Renderer renderer, Logger logger, Session session) {
        final Layer layer     = (Layer)  scope.get(1);
        final Vector offset  = (Vector) scope.get(0);
        renderer.beginInsert();
        offset.getClass();
        renderer.moveFrom(layer, layer.indexOf(offset));
        renderer.endInsert();
    }
}
