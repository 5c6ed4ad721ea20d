package unnamed;

public interface SettingsOrBuilder extends ih9 {
}
