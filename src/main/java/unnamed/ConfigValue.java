/*
 * An immutable pair of backoff numbers with value equality, so equal settings compare and hash
 * alike.
 */
package unnamed;

import java.util.Objects;

/** The backoff settings of one priority: the base delay and the ceiling, in milliseconds. */
public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;

    public ConfigValue(long delta, long maxAllowedDelay) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
    }

    @Override
    public boolean equals(Object o) {
        // Both fields must match; null or any other type gives false.
        return o instanceof ConfigValue && ((ConfigValue) o).delta == delta && ((ConfigValue) o).maxAllowedDelay == maxAllowedDelay;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes and combines both longs, in line with equals.
        return Objects.hash(delta, maxAllowedDelay);
    }

    @Override
    public String toString() {
        return "ConfigValue{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + "}";
    }
}
