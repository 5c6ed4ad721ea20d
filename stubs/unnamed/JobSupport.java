// Stand-in for kotlinx.coroutines' JobSupport: records the states makeCompleting completes with.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class JobSupport {
    public final List<Object> states = new ArrayList<>();

    public void makeCompleting(Object state) {
        states.add(state);
    }
}
