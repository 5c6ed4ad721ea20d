package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** An insertion-ordered map from pairs, null values allowed. */
public final class MapUtils {
    private MapUtils() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
