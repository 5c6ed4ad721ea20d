/*
 * Moves content from a source table into the renderer's slots at an anchor, reading the table and
 * the anchor from the step's object arguments.
 */
package unnamed;

public final class PaintStep extends Step {
    /**
     * Shared instance declaring no int arguments and two object arguments: index 0 is the anchor
     * and index 1 is the table.
     */
    public static final PaintStep INSTANCE = new PaintStep(0, 2, 1);

    public PaintStep(int ints, int objects, int defaultsMask) {
        super(ints, objects, defaultsMask);
    }

    @Override
    public final void execute(StepScope args, ExecutionContext applier, Renderer slots, Logger rememberManager, Session errorContext) {
        final Layer table     = (Layer)  args.getObject(1);
        final Vector anchor  = (Vector) args.getObject(0);
        slots.beginInsert();
        anchor.getClass();
        // The anchor is resolved to its current index in the source table when the step executes.
        // The move happens between beginInsert and endInsert.
        slots.moveFrom(table, table.anchorIndex(anchor));
        slots.endInsert();
    }
}
