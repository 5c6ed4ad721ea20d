package unnamed;

public final class Settings extends GeneratedMessageLite {
    private static final Settings DEFAULT_INSTANCE;
    private MapFieldLite unknownFields;

    public Settings() {
        this.unknownFields = MapFieldLite.EMPTY_MAP_FIELD;
    }

    static {
        Settings defaultInstance = new Settings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Settings.class, defaultInstance);
    }

    public static ObjectMapStore newBuilder() {
        return (ObjectMapStore) DEFAULT_INSTANCE.createBuilder();
    }

    public static MapFieldLite mutableUnknownFields(Settings settings) {
        MapFieldLite unknownFieldSet = settings.unknownFields;
        if (!unknownFieldSet.isMutable) {
            settings.unknownFields = unknownFieldSet.mutableCopy();
        }
        return settings.unknownFields;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", SettingsFields.a});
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
