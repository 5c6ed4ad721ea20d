/*
 * Holds the parsed result of a settings blob and offers two views of it. settingsOrNull picks the
 * FTP settings to edit. toMap flattens everything into nested insertion-ordered maps and lists
 * under keys such as "networks" and "actions". Fields are stored as given, nulls included.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What toSettings reads from a blob: HEAD's fields, the SET's name and mode, its networks and actions. */
public final class BlobSettings {
    public final String version;
    public final String modelId;
    public final boolean obfuscated;
    public final boolean checksumOk;
    public final String setName;
    public final Long setMode;
    public final List<NetworkSettings> networks;
    public final List<ActionSettings> actions;

    public BlobSettings(String version, String modelId, boolean obfuscated, boolean checksumOk, String setName,
                        Long setMode, List<NetworkSettings> networks, List<ActionSettings> actions) {
        this.version = version;
        this.modelId = modelId;
        this.obfuscated = obfuscated;
        this.checksumOk = checksumOk;
        this.setName = setName;
        this.setMode = setMode;
        this.networks = networks;
        this.actions = actions;
    }

    /** The FTP settings of the first action in FTP mode (2) that has them, the entry the writer edits. */
    public DecodedFtpSettings settingsOrNull() {
        // Scans actions in list order and returns on the first match, so later FTP-mode entries
        // are never picked; an empty list gives null.
        for (ActionSettings action : actions) {
            // The null check on mode must come first: comparing a null Long with 2 would unbox it
            // and throw NullPointerException.
            if (action.mode != null && action.mode == 2 && action.ftp != null) return action.ftp;
        }
        return null;
    }

    public Map<String, Object> toMap() {
        List<Object> networkMaps = new ArrayList<>();
        for (NetworkSettings n : networks) {
            // LinkedHashMap keeps insertion order, so each network map always lists its keys in
            // this fixed sequence.
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", n.name);
            m.put("nmtd", n.nmtd);
            m.put("ctyp", n.ctyp);
            m.put("ssid", n.ssid);
            m.put("nwch", n.nwch);
            m.put("wnau", n.wnau);
            m.put("crtp", n.crtp);
            m.put("ekct", n.ekct);
            m.put("key", n.key);
            m.put("ipAuto", n.ipAuto);
            m.put("ipAddress", n.ipAddress);
            networkMaps.add(m);
        }
        List<Object> actionMaps = new ArrayList<>();
        for (ActionSettings a : actions) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.name);
            m.put("mode", a.mode);
            // An action without FTP fields still gets an "ftp" key mapped to null, so every action
            // map carries the same keys.
            Map<String, Object> ftp = null;
            if (a.ftp != null) {
                ftp = new LinkedHashMap<>();
                ftp.put("ftpMode", a.ftp.ftpMode);
                ftp.put("host", a.ftp.host);
                ftp.put("port", a.ftp.port);
                ftp.put("user", a.ftp.user);
                ftp.put("password", a.ftp.password);
                ftp.put("directory", a.ftp.directory);
                ftp.put("pathOption", a.ftp.pathOption);
                ftp.put("secure", a.ftp.secure);
                ftp.put("ftop", a.ftp.ftop);
                ftp.put("fpss", a.ftp.fpss);
            }
            m.put("ftp", ftp);
            actionMaps.add(m);
        }
        // Networks and actions go last, one map per entry in their original order; an empty list
        // stays as an empty list rather than being left out.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("version", version);
        map.put("modelId", modelId);
        map.put("obfuscated", obfuscated);
        map.put("checksumOk", checksumOk);
        map.put("setName", setName);
        map.put("setMode", setMode);
        map.put("networks", networkMaps);
        map.put("actions", actionMaps);
        return map;
    }
}
