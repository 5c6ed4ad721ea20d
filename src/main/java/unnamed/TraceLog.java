package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The lines a probe logs, handed back to JS as "trace". */
public final class TraceLog {
    public final List<String> entries;

    public TraceLog(int initialCapacity) {
        entries = new ArrayList<>(initialCapacity);
    }

    public void log(String line) {
        entries.add(line);
    }
}
