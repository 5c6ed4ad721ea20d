package unnamed;

/** What a file-picker request picks. */
public enum FilePickerType {
    FILE, DIRECTORY
}
