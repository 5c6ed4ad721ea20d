// Stand-in for a closeable resource whose close() throws nothing checked.
package unnamed;

public interface CloseableResource {
    void close();
}
