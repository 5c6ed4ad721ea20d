package unnamed;

import java.util.Map;

/** The default entry of Settings' map field. */
public final class SettingsFields {
    public static final Object defaultEntry = Map.entry("", new MapEntryValue());

    private SettingsFields() {
    }
}
