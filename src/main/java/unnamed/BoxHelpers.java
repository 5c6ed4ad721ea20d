/*
 * Builds an MP4 container box from a type code and child boxes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** Builds container boxes. */
public final class BoxHelpers {
    private BoxHelpers() {
    }

    public static Mp4Box container(String type, Mp4Box... children) {
        // The ArrayList copy makes the child list growable.
        return new Mp4Box(WifiConfigBlob.fourCcBytes(type), new ArrayList<>(Arrays.asList(children)), null);
    }
}
