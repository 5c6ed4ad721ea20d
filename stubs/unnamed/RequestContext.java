// Stand-in for Fresco's ProducerContext: holds the request, whether intermediate results are
// expected, and the callbacks told when that changes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestContext {
    public final RequestInfo request;
    private final List<TaskBase> callbacks = new ArrayList<>();
    private boolean intermediateResultExpected;

    public RequestContext(RequestInfo request) {
        this.request = request;
    }

    public boolean isIntermediateResultExpected() {
        return intermediateResultExpected;
    }

    public void addCallbacks(TaskBase callback) {
        callbacks.add(callback);
    }

    public void setIntermediateResultExpected(boolean expected) {
        if (expected != intermediateResultExpected) {
            intermediateResultExpected = expected;
            for (TaskBase callback : new ArrayList<>(callbacks)) {
                callback.onIsIntermediateResultExpectedChanged();
            }
        }
    }
}
