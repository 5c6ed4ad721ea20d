package unnamed;

/**
 * One operation of a change list. ints and objects are how many arguments of each kind it reads;
 * bit 0 / bit 1 of defaultsMask give them their default, 0.
 */
public abstract class Step {
    public final int ints;
    public final int objects;

    public Step(int ints, int objects, int defaultsMask) {
        this.ints = (defaultsMask & 1) != 0 ? 0 : ints;
        this.objects = (defaultsMask & 2) != 0 ? 0 : objects;
    }

    public abstract void execute(StepScope scope, ExecutionContext applier, Renderer writer, Logger remember, Session errorContext);
}
