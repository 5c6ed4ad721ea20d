// Stand-in for Compose's nested OperationErrorContext: the parent, the offset and the writer.
package unnamed;

public final class NestedOperationErrorContext implements OperationErrorContext {
    public final OperationErrorContext parent;
    public final int offset;
    public final SlotWriter writer;

    public NestedOperationErrorContext(OperationErrorContext parent, int offset, SlotWriter writer) {
        this.parent = parent;
        this.offset = offset;
        this.writer = writer;
    }
}
