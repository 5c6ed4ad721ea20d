package unnamed;

import java.util.Map;

/** A store of values by key. */
public final class KeyedStore {
    public final Map map;

    public KeyedStore(Map map) {
        this.map = map;
    }
}
