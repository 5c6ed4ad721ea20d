// Stand-in for Compose's Operations: queued (operation, arguments) pairs, run in order and then cleared.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StepList {
    private final List<Object[]> queue = new ArrayList<>();

    public void add(Step operation, StepScope args) {
        queue.add(new Object[]{operation, args});
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void executeAndFlushAllPendingOperations(ExecutionContext applier, Renderer slots, Logger rememberManager, Session errorContext) {
        for (Object[] entry : queue) {
            ((Step) entry[0]).execute((StepScope) entry[1], applier, slots, rememberManager, errorContext);
        }
        queue.clear();
    }
}
