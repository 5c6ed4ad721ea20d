package unnamed;

public final class ListFixupNode extends Step {

    public static final ListFixupNode instance = new ListFixupNode(0, 3, 1);

    public ListFixupNode(int stepArgumentInt, int pickedLen, int stackPushCount) {
        super(stepArgumentInt, pickedLen, stackPushCount);
    }

    @Override
    public final void execute(StepScope stepScope, ExecutionContext executionContext, Renderer renderer, Logger logger, Session session) {
        NestedSession nestedSession;
        Layer layer = (Layer) stepScope.get(1);
        Vector vector = (Vector) stepScope.get(0);
        PendingFixups fixups = (PendingFixups) stepScope.get(2);
        Renderer tableRenderer = layer.openWriter();
        try {
            if (session != null) {
                nestedSession = new NestedSession(session, 0, renderer);
            } else {
                nestedSession = null;
            }
            // Every queued fixup must be realized before the operations run, and a leftover means
            // an insert was started but never ended.
            if (!fixups.pending.isEmpty()) {
                NoSuchElements.fail("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            fixups.operations.executeAll(executionContext, tableRenderer, logger, nestedSession);
        } catch (Throwable th) {
            // The writer closes with false on any failure and with true only after every operation
            // succeeds.
            tableRenderer.close(false);
            throw th;
        }
        tableRenderer.close(true);
        // The vector's content moves from the layer into the renderer only after the writer has
        // been closed.
        renderer.beginInsert();
        vector.getClass();
        renderer.moveFrom(layer, layer.indexOf(vector));
        renderer.endInsert();
    }
}
