/*
 * Protobuf-lite message holding a single map field, with a registered default instance that serves
 * as the template for builders and new messages.
 */
package unnamed;

public final class Settings extends GeneratedMessageLite {
    private static final Settings DEFAULT_INSTANCE;
    private MapFieldLite entries;

    public Settings() {
        this.entries = MapFieldLite.EMPTY_MAP_FIELD;
    }

    static {
        Settings defaultInstance = new Settings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Settings.class, defaultInstance);
    }

    public static ObjectMapStore newBuilder() {
        return (ObjectMapStore) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Copy-on-write: an immutable map, such as the shared empty one set in the constructor, is
     * replaced by a mutable copy before it is returned, so edits never touch the shared map.
     */
    public static MapFieldLite mutableEntries(Settings settings) {
        MapFieldLite entries = settings.entries;
        if (!entries.isMutable) {
            settings.entries = entries.mutableCopy();
        }
        return settings.entries;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method code is shifted by one. Code 1 answers the initialization check with 1, 3
        // builds the message info, 4 a new instance, 5 a builder and 6 the default instance. Any
        // other code, including 2, reaches throw null and so throws a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Pairs the default instance with the map's default entry from SettingsFields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", SettingsFields.defaultEntry});
            case 3:
                return new Settings();
            case 4:
                return new ObjectMapStore(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
