// Stand-in for Compose's Operations: queued (operation, arguments) pairs, run in order and then cleared.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Operations {
    private final List<Object[]> queue = new ArrayList<>();

    public void add(Operation operation, OperationArgContainer args) {
        queue.add(new Object[]{operation, args});
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void executeAndFlushAllPendingOperations(Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        for (Object[] entry : queue) {
            ((Operation) entry[0]).execute((OperationArgContainer) entry[1], applier, slots, rememberManager, errorContext);
        }
        queue.clear();
    }
}
