package unnamed;

// Stand-in for a closeable resource whose close() throws nothing checked.
public interface vk2 {
    void close();
}
