/*
 * An immutable record of one network entry; the numeric and flag fields are boxed, so each may
 * hold null, and the constructor stores all eleven values without checks.
 */
package unnamed;

/** One NWST entry of a blob: the network name, the Wi-Fi fields and the IPv4 address. */
public final class NetworkSettings {
    public final String name;
    public final Long nmtd;
    public final Long ctyp;
    public final String ssid;
    public final Long nwch;
    public final Long wnau;
    public final Long crtp;
    public final Long ekct;
    public final String key;
    /**
     * A boxed Boolean, so null is a third state besides true and false.
     */
    public final Boolean ipAuto;
    public final String ipAddress;

    public NetworkSettings(String name, Long nmtd, Long ctyp, String ssid, Long nwch, Long wnau, Long crtp, Long ekct,
                           String key, Boolean ipAuto, String ipAddress) {
        this.name = name;
        this.nmtd = nmtd;
        this.ctyp = ctyp;
        this.ssid = ssid;
        this.nwch = nwch;
        this.wnau = wnau;
        this.crtp = crtp;
        this.ekct = ekct;
        this.key = key;
        this.ipAuto = ipAuto;
        this.ipAddress = ipAddress;
    }
}
