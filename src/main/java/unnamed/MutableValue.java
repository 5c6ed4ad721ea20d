package unnamed;

/** A state that can be written; current() reads it like getValue(). */
public interface MutableValue extends ReadableState {
    Object current();

    void setValue(Object value);
}
