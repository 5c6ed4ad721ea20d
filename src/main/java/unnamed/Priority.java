package unnamed;

/** The priority of a transport event, the key of SchedulerConfig's values. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
