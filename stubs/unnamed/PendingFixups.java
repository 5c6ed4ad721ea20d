// Stand-in for Compose's FixupList: fixups not realized yet, and the operations.
package unnamed;

public class PendingFixups {
    public final StepList pendingOperations = new StepList();
    public final StepList operations = new StepList();
}
