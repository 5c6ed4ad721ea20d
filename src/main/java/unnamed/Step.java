package unnamed;

/**
 * One operation of a change list. The constructor takes how many int and object arguments it
 * reads and a defaults mask; nothing here reads them back.
 */
public abstract class Step {
    public Step(int ints, int objects, int defaultsMask) {
    }

    public abstract void execute(StepScope args, ExecutionContext applier, Renderer slots, Logger rememberManager, Session errorContext);
}
