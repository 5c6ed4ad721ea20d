package unnamed;

/** Callbacks of a request: its cancellation and a change of its intermediate-result wish. */
public abstract class TaskBase {
    public void onCancellationRequested() {
    }

    public void onIsIntermediateResultExpectedChanged() {
    }
}
