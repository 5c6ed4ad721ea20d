/*
 * An immutable value holding the server, login, folder, transfer-mode flag and Wi-Fi fields for
 * one camera SET; the constructor only stores its arguments, with no checks, so null strings and
 * any port number pass through unchanged.
 */
package unnamed;

/** The FTP/Wi-Fi settings a caller asks to write into a camera SET. */
public final class FtpSettings {
    public final String setName;
    public final String server;
    public final int port;
    public final String user;
    public final String password;
    public final String folder;
    public final boolean alternateTransferMode;
    public final String ssid;
    public final String wifiKey;

    public FtpSettings(String setName, String server, int port, String user, String password, String folder,
                       boolean alternateTransferMode, String ssid, String wifiKey) {
        this.setName = setName;
        this.server = server;
        this.port = port;
        this.user = user;
        this.password = password;
        this.folder = folder;
        this.alternateTransferMode = alternateTransferMode;
        this.ssid = ssid;
        this.wifiKey = wifiKey;
    }
}
