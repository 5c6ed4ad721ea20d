package unnamed;

/** A readable state. */
public interface ReadableState {
    Object getValue();
}
