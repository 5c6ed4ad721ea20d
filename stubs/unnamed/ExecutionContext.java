package unnamed;

// Stand-in for Compose's Applier (passed through to the operations).
public class ExecutionContext {
}
