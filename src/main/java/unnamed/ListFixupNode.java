/*
 * Applies recorded fixup operations to a separate insert table through its writer, then moves the
 * anchored group from that table into the target slots between beginInsert and endInsert. The
 * three inputs come from object slots 0 to 2 of the step scope. When an error session is given, it
 * is wrapped in a nested session over the slots.
 */
package unnamed;

public final class ListFixupNode extends Step {

    public static final ListFixupNode INSTANCE = new ListFixupNode(0, 3, 1);

    public ListFixupNode(int ints, int objects, int defaultsMask) {
        super(ints, objects, defaultsMask);
    }

    @Override
    public final void execute(StepScope args, ExecutionContext applier, Renderer slots, Logger rememberManager, Session errorContext) {
        NestedSession nestedContext;
        Layer insertTable = (Layer) args.getObject(1);
        Vector anchor = (Vector) args.getObject(0);
        PendingFixups fixups = (PendingFixups) args.getObject(2);
        Renderer writer = insertTable.openWriter();
        try {
            if (errorContext != null) {
                nestedContext = new NestedSession(errorContext, 0, slots);
            } else {
                nestedContext = null;
            }
            if (!fixups.pendingOperations.isEmpty()) {
                NoSuchElements.fail("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            fixups.operations.executeAndFlushAllPendingOperations(applier, writer, rememberManager, nestedContext);
        } catch (Throwable th) {
            writer.close(false);
            throw th;
        }
        writer.close(true);
        // The anchor's group moves from the insert table into the slots only after the writer has
        // been closed.
        slots.beginInsert();
        anchor.getClass();
        slots.moveFrom(insertTable, insertTable.anchorIndex(anchor));
        slots.endInsert();
    }
}
