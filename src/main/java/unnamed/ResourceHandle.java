package unnamed;

/** A decoded resource: its class, value and byte size, and its release. */
public interface ResourceHandle {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
