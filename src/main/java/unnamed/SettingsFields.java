package unnamed;

import java.util.Map;

/** Settings' map field: a is its default entry. */
public final class SettingsFields {
    public static final Object a = Map.entry("", new MapEntryValue());

    private SettingsFields() {
    }
}
