// Stand-in for Compose's Applier (passed through to the operations).
package unnamed;

public class ExecutionContext {
}
