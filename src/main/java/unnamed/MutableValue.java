package unnamed;

/** A state that can be written; current() reads it like getValue(). */
public interface MutableValue extends yt7 {
    Object current();

    void setValue(Object value);
}
