package unnamed;

import java.io.IOException;

public final class ValueAdapter implements ValueEncoder {
    public final int type;

    public ValueAdapter(int i) {
        this.type = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Type 0 writes obj as a String and any other type as a Boolean. A mismatched obj throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                ((ValueSink) obj2).writeString((String) obj);
                return;
            default:
                ((ValueSink) obj2).writeBoolean((Boolean) obj);
                return;
        }
    }
}
