package unnamed;

public final class SettingsBuilder extends MessageBuilder {
    public SettingsBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void putSetting(String key, MapEntryValue value) {
        // The instance must be mutable before its map is written.
        if (!instance.isMutable()) {
            ensureMutable();
        }
        Settings.mutableEntries((Settings) instance).put(key, value);
    }
}
