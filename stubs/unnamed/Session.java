// Stand-in for Compose's OperationErrorContext (no member is called here).
package unnamed;

public interface Session {
}
