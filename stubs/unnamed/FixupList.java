// Stand-in for Compose's FixupList: fixups not realized yet, and the operations.
package unnamed;

public class FixupList {
    public final Operations pendingOperations = new Operations();
    public final Operations operations = new Operations();
}
