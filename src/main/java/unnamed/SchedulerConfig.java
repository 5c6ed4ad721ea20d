package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * priority must have an entry in values; a missing one throws NullPointerException. The result
     * is at least minTimestamp minus clock time and at most maxAllowedDelay.
     */
    public final long computeDelay(Priority priority, long minTimestamp, int attemptNumber) {
        long timeDiff = minTimestamp - this.clock.getTime();
        ConfigValue config = (ConfigValue) this.values.get(priority);
        long delay = config.delta;
        long base = delay;
        if (base <= 1) {
            base = 2;
        }
        int failedAttempts = attemptNumber - 1;
        // With delta 1000 and attempt number 3 the factor is ln(10000)/ln(2000), about 1.21. Then
        // 9 × 1000 × 1.21 gives about 10906 before clamping.
        double log = Math.max(1.0d, Math.log(1.0E+4d) / Math.log(base * failedAttempts));
        return Math.min(Math.max((long) (Math.pow(3.0d, failedAttempts) * delay * log), timeDiff), config.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulerConfig)) {
            return false;
        }
        SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
        return this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values);
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
