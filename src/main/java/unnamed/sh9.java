package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A protobuf-lite map field; the shared empty one, p, may not be written. */
public final class sh9 extends LinkedHashMap<Object, Object> {
    public static final sh9 p = new sh9();

    static {
        p.o = false;
    }

    public boolean o = true;

    public sh9() {
    }

    private sh9(Map<Object, Object> entries) {
        super(entries);
    }

    /** A mutable copy with the same entries. */
    public sh9 a() {
        return new sh9(this);
    }

    @Override
    public Object put(Object key, Object value) {
        if (!o) {
            throw new UnsupportedOperationException();
        }
        return super.put(key, value);
    }
}
