package unnamed;

import java.io.IOException;

public final class ValueAdapter implements ValueEncoder {
    public final int type;

    public ValueAdapter(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Type 0 writes value as a String and any other type as a Boolean. A mismatched value throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                ((ValueSink) context).writeString((String) value);
                return;
            default:
                ((ValueSink) context).writeBoolean((Boolean) value);
                return;
        }
    }
}
