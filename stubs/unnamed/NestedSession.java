// Stand-in for Compose's nested OperationErrorContext: the parent, the offset and the writer.
package unnamed;

public final class NestedSession implements Session {
    public final Session parent;
    public final int offset;
    public final Renderer writer;

    public NestedSession(Session parent, int offset, Renderer writer) {
        this.parent = parent;
        this.offset = offset;
        this.writer = writer;
    }
}
