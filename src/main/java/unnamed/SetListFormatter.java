/*
 * Turns a SetListInfo into a one-entry map under "current"; a null current stays as a null value
 * in the map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class SetListFormatter {
    private SetListFormatter() {
    }

    public static Map<String, Object> toMap(SetListInfo setList) {
        return Collections.singletonMap("current", setList.current);
    }
}
