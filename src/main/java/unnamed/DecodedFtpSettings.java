package unnamed;

/** The FTP fields of one ACTS entry, as toSettings reads them from a blob; a missing field is null. */
public final class DecodedFtpSettings {
    public final Long ftpMode;
    public final String host;
    public final Long port;
    public final String user;
    public final String password;
    public final String directory;
    public final Long pathOption;
    public final Boolean secure;
    public final Long ftop;
    public final Long fpss;

    public DecodedFtpSettings(Long ftpMode, String host, Long port, String user, String password, String directory,
                              Long pathOption, Boolean secure, Long ftop, Long fpss) {
        this.ftpMode = ftpMode;
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.directory = directory;
        this.pathOption = pathOption;
        this.secure = secure;
        this.ftop = ftop;
        this.fpss = fpss;
    }
}
