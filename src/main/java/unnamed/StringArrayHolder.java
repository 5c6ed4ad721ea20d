/*
 * Holds a String array and rejects null by dereferencing it in the constructor.
 */
package unnamed;

public final class StringArrayHolder {
    public final String[] values;

    public StringArrayHolder(String[] values) {
        values.getClass();
        this.values = values;
    }
}
