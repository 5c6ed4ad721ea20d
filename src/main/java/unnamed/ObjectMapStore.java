/*
 * Builder that puts string-keyed entries into the map of the Settings message it builds, calling
 * ensureMutable first whenever the instance is not mutable.
 */
package unnamed;

public final class ObjectMapStore extends MessageBuilder {
    public ObjectMapStore(GeneratedMessageLite message) {
        super(message);
    }

    public final void putSetting(String key, MapEntryValue value) {
        if (!instance.isMutable()) {
            ensureMutable();
        }
        Settings.mutableEntries((Settings) instance).put(key, value);
    }
}
