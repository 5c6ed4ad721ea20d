package unnamed;

// Stand-in for Compose's OperationErrorContext (no member is called here).
public interface Session {
}
