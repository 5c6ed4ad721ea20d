package unnamed;

/**
 * One operation of a change list. The constructor takes how many int and object arguments it
 * reads and a defaults mask; nothing here reads them back.
 */
public abstract class Operation {
    public Operation(int ints, int objects, int defaultsMask) {
    }

    public abstract void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext);
}
