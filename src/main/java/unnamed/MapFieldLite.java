package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A protobuf-lite map field; the shared empty one, EMPTY_MAP_FIELD, may not be written. */
public final class MapFieldLite extends LinkedHashMap<Object, Object> {
    public static final MapFieldLite EMPTY_MAP_FIELD = new MapFieldLite();

    static {
        EMPTY_MAP_FIELD.isMutable = false;
    }

    public boolean isMutable = true;

    public MapFieldLite() {
    }

    private MapFieldLite(Map<Object, Object> entries) {
        super(entries);
    }

    /** A mutable copy with the same entries. */
    public MapFieldLite mutableCopy() {
        return new MapFieldLite(this);
    }

    @Override
    public Object put(Object key, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        return super.put(key, value);
    }
}
