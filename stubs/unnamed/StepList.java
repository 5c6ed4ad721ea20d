// Stand-in for Compose's Operations: queued (step, arguments) pairs, run in order and then cleared.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StepList {
    private final List<Object[]> queue = new ArrayList<>();

    public void add(Step step, StepScope scope) {
        queue.add(new Object[]{step, scope});
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void executeAll(ExecutionContext applier, Renderer writer, Logger remember, Session errorContext) {
        for (Object[] entry : queue) {
            ((Step) entry[0]).execute((StepScope) entry[1], applier, writer, remember, errorContext);
        }
        queue.clear();
    }
}
