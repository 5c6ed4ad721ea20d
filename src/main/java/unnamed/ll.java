package unnamed;

/** A text value, compared by its characters. */
public final class ll {
    public final String text;

    public ll(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ll && text.equals(((ll) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
