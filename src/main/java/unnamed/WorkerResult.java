package unnamed;

/** The result of a background work run. */
public abstract class WorkerResult {
}
