package unnamed;

/** Callbacks of a request: cancellation (execute) and a change of the intermediate-result wish (cleanup). */
public abstract class TaskBase {
    public void execute() {
    }

    public void cleanup() {
    }
}
