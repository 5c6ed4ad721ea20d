package unnamed;

public final class InsertSlots extends Operation {
    public static final InsertSlots INSTANCE = new InsertSlots(0, 2, 1);

    public InsertSlots(int ints, int objects, int defaultsMask) {
        super(ints, objects, defaultsMask);
    }

    @Override
    public final void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        final SlotTable table     = (SlotTable)  args.getObject(1);
        final Anchor anchor  = (Anchor) args.getObject(0);
        slots.beginInsert();
        anchor.getClass();
        slots.moveFrom(table, table.anchorIndex(anchor));
        slots.endInsert();
    }
}
