/*
 * Wraps a key-value map: equality and hash code follow the map's own, and the text form lists
 * entries in the map's iteration order.
 */
package unnamed;

import java.util.Map;

/** The key-value output of a work run. */
public final class WorkData {
    private final Map<String, Object> values;

    public WorkData(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorkData && values.equals(((WorkData) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Data {");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            // Every entry is followed by ", ", the last one too, so {a=1} prints as "Data {a : 1,
            // }".
            sb.append(e.getKey()).append(" : ").append(e.getValue()).append(", ");
        }
        return sb.append('}').toString();
    }
}
