// Stand-in for kotlinx.coroutines' JobSupport: records the states d0 completes with.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CompletionSink {
    public final List<Object> states = new ArrayList<>();

    public void d0(Object state) {
        states.add(state);
    }
}
