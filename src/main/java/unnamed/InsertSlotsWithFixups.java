package unnamed;

public final class InsertSlotsWithFixups extends Operation {

    public static final InsertSlotsWithFixups INSTANCE = new InsertSlotsWithFixups(0, 3, 1);

    public InsertSlotsWithFixups(int ints, int objects, int defaultsMask) {
        super(ints, objects, defaultsMask);
    }

    @Override
    public final void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        NestedOperationErrorContext nestedContext;
        SlotTable insertTable = (SlotTable) args.getObject(1);
        Anchor anchor = (Anchor) args.getObject(0);
        FixupList fixups = (FixupList) args.getObject(2);
        SlotWriter writer = insertTable.openWriter();
        try {
            if (errorContext != null) {
                nestedContext = new NestedOperationErrorContext(errorContext, 0, slots);
            } else {
                nestedContext = null;
            }
            // Every queued fixup must be realized before the operations run, and a leftover means
            // an insert was started but never ended.
            if (!fixups.pendingOperations.isEmpty()) {
                NoSuchElements.fail("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            fixups.operations.executeAndFlushAllPendingOperations(applier, writer, rememberManager, nestedContext);
        } catch (Throwable th) {
            // The writer closes with false on any failure and with true only after every operation
            // succeeds.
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
