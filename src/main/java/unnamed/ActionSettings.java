package unnamed;

/** One ACTS entry of a blob: its name, its mode (2 = FTP transfer) and its FTP fields. */
public final class ActionSettings {
    public final String name;
    public final Long mode;
    public final DecodedFtpSettings ftp;

    public ActionSettings(String name, Long mode, DecodedFtpSettings ftp) {
        this.name = name;
        this.mode = mode;
        this.ftp = ftp;
    }
}
