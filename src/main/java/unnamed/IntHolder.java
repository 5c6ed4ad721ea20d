/*
 * An immutable wrapper around a single int value, set at construction.
 */
package unnamed;

/** A boxed int. */
public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
