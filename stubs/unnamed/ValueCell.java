// Stand-in for Compose's SnapshotMutableState: one value held as it is.
package unnamed;

public final class ValueCell implements MutableValue {
    private Object value;

    public ValueCell(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object current() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
