/*
 * Writes FTP upload settings, and Wi-Fi settings when an SSID is given, into one numbered profile
 * SET of a camera reached through a NikonProbe, then reads the SET back to check it. invoke takes
 * the probe, checks that the camera lists the write operation, and refuses a SET that may be the
 * active one. It then either edits a copy of the SET's existing config tree or builds a new one.
 * The blob is decoded locally before sending; a delete may run before the write and an activation
 * after it. Every step is logged into a steps list that is returned in the result map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

/**
 * Used as a one-argument function whose argument must be a NikonProbe; every call uses the same
 * module, options map and SET number.
 */
public final class CameraWifiSettingsWriter implements Function1 {
    public final CameraUsbModule module;
    public final Map opts;
    /**
     * This is the 1-based SET number; camera reads and writes use setNumber - 1, so SET1 is index
     * 0.
     */
    public final int setNumber;

    public CameraWifiSettingsWriter(CameraUsbModule module, Map opts, int setNumber) {
        this.module = module;
        this.opts = opts;
        this.setNumber = setNumber;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            NikonProbe nikonProbe = (NikonProbe) obj;
            // Throws NullPointerException at once when the argument is null, before any camera
            // traffic.
            nikonProbe.getClass();
            CameraSession session = nikonProbe.session;
            // The options map is turned into the host, user, password, folder, port, SSID and
            // Wi-Fi key read below.
            FtpSettings ftpSettings = CameraUsbModule.createFtpSettings(this.module, this.opts);
            Map map = this.opts;
            int setNumber = this.setNumber;
            int setIndex = setNumber - 1;
            boolean activate = Equality.areEqual(map.get("activate"), Boolean.TRUE);
            // Only an explicit false disables the delete step; a missing or true deleteFirst
            // leaves deletion allowed.
            boolean keepExisting = Equality.areEqual(map.get("deleteFirst"), Boolean.FALSE);
            // fresh=true skips editing the existing tree and forces a newly built config.
            boolean fresh = Equality.areEqual(map.get("fresh"), Boolean.TRUE);
            String ftpHost = ftpSettings.server;
            String ftpUser = ftpSettings.user;
            String ftpPassword = ftpSettings.password;
            String ftpPath = ftpSettings.folder;
            boolean tlsInsecure = ftpSettings.alternateTransferMode;
            String ssid = ftpSettings.ssid;
            int port = ftpSettings.port;
            // Device info is reused from the probe when cached; otherwise a session is opened to
            // obtain it.
            DeviceInfo deviceInfo = nikonProbe.cachedInfo;
            if (deviceInfo == null) {
                deviceInfo = nikonProbe.openSession();
            }
            Set supported = deviceInfo.supportedOperations;
            // 37255 is the operation used for the write at the end; without it the method throws
            // not_supported and nothing is read or sent.
            if (supported.contains(37255)) {
                WifiConfigBlob.validateInput(ftpSettings);
                ArrayList steps = new ArrayList();
                SetListInfo setList = nikonProbe.readCameraState();
                // current may be null when the camera's SET list reports no active SET.
                Number activeSet = (Integer) setList.current;
                NikonProbe.addStepEntry(steps, "uiLock", null, nikonProbe.uiLockHeld ? "locked" : "not locked (not supported or refused)");
                Set activeCandidates = null;
                if (activeSet != null) {
                    int active = activeSet.intValue();
                    // The target index is rejected if it equals current or current - 1. Example:
                    // current=3 gives {3, 2}, which rejects setNumber 3 (index 2) and setNumber 4
                    // (index 3).
                    activeCandidates = SetsKt.setOf(new Integer[]{active, active - 1});
                }
                // When no active SET is known, any index may proceed.
                if (activeCandidates == null || !activeCandidates.contains(setIndex)) {
                    // The target SET is read first; its parsed blob drives the read-modify-write
                    // path, and its valid flag later decides the delete step.
                    Pair readProfileSet = nikonProbe.readProfileSet(setIndex);
                    ParsedBlob targetBlob = (ParsedBlob) readProfileSet.getFirst();
                    Map targetInfo = (Map) readProfileSet.getSecond();
                    Object validValue = targetInfo.get("valid");
                    Object rcValue = targetInfo.get("rc");
                    NikonProbe.addStepEntry(steps, "readTarget", null, "valid=" + validValue + " rc=" + rcValue);
                    ConfigBlob configTree = null;
                    // The existing tree is edited only when fresh is not set and the stored blob
                    // parsed with a matching checksum; otherwise configTree stays null and a new
                    // config is built.
                    if (!fresh && targetBlob != null && targetBlob.checksumMatches()) {
                        ConfigBlob current = targetBlob.blob;
                        WifiConfigBlob.validateInput(ftpSettings);
                        Mp4Box root;
                        byte[] tail;
                        // Head, data tree and trailer are copied so that edits never touch
                        // targetBlob; root is the copied data tree searched below.
                        ConfigBlob copied = new ConfigBlob(current.head.copy(), root = current.data.copy(), Arrays.copyOf(tail = current.trailer, tail.length));
                        Object activeEntry = null;
                        Mp4Box nset = root.findChild("NSET");
                        if (nset != null) {
                            // Only the first ACTS child whose mode is 2 is edited; if none has
                            // that mode, the method falls back to a fresh build.
                            Iterator it = nset.getChildren("ACTS").iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Object next = it.next();
                                Long mode = ((Mp4Box) next).getLongValue("mode");
                                if (mode != null && mode.longValue() == 2L) {
                                    activeEntry = next;
                                    break;
                                }
                            }
                            Mp4Box activeSettings = (Mp4Box) activeEntry;
                            if (activeSettings != null) {
                                Mp4Box ftpBox = activeSettings.findChild("FTST");
                                if (ftpBox != null) {
                                    Mp4Box ftpServerBox = ftpBox.findChild("FTFS");
                                    if (ftpServerBox != null) {
                                        // ftpm is set to 1 only if the box already has it; no new
                                        // child is added.
                                        if (ftpBox.findChild("ftpm") != null) {
                                            ftpBox.setIntValue("ftpm", 1L);
                                        }
                                        ftpServerBox.setStringValue("ftsn", ftpHost);
                                        ftpServerBox.setStringValue("ftun", ftpUser);
                                        ftpServerBox.setStringValue("ftup", ftpPassword);
                                        ftpServerBox.setStringValue("ftfp", ftpPath);
                                        if (ftpServerBox.findChild("fpop") != null) {
                                            // fpop becomes 2 for a folder such as "/photos" and 1
                                            // for "" or "/"; like ftpm, it is written only if
                                            // present.
                                            ftpServerBox.setIntValue("fpop", (ftpPath.length() > 0 && !ftpPath.equals("/")) ? 2L : 1L);
                                        }
                                        // fttm takes 2 or 1 from the alternateTransferMode flag,
                                        // and the read-back later compares this same flag with the
                                        // decoded secure value.
                                        ftpServerBox.setIntValue("fttm", tlsInsecure ? 2L : 1L);
                                        ftpServerBox.setIntValue("ftsp", port);
                                        // With an SSID, the tree counts as edited only when
                                        // NWST/WSET exists; without an SSID, the camera's current
                                        // Wi-Fi block is kept as it is.
                                        if (ssid != null) {
                                            Mp4Box network = nset.findChild("NWST");
                                            if (network != null) {
                                                Mp4Box wifiSet = network.findChild("WSET");
                                                if (wifiSet != null) {
                                                    wifiSet.setStringValue("ssid", ssid);
                                                    String wifiPass = ftpSettings.wifiKey;
                                                    if (wifiPass == null) {
                                                        wifiPass = "";
                                                    }
                                                    // An empty or missing key writes wnau 1 and crtp 1
                                                    // and leaves ekct alone; any key writes wnau 6, crtp
                                                    // 4 and ekct 6.
                                                    wifiSet.setIntValue("wnau", wifiPass.length() == 0 ? 1L : 6L);
                                                    Mp4Box wifiAuth = wifiSet.findChild("WNAB");
                                                    if (wifiAuth != null) {
                                                        wifiAuth.setStringValue("ekey", wifiPass);
                                                        wifiAuth.setIntValue("crtp", wifiPass.length() == 0 ? 1L : 4L);
                                                        if (wifiPass.length() > 0) {
                                                            wifiAuth.setIntValue("ekct", 6L);
                                                        }
                                                    }
                                                    configTree = copied;
                                                }
                                            }
                                        } else {
                                            configTree = copied;
                                        }
                                        // The copied head's chsm payload is replaced with a new
                                        // 8-byte array before serialization.
                                        Mp4Box checksum = copied.head.findChild("chsm");
                                        if (checksum != null) {
                                            checksum.payload = new byte[8];
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // mode is reported in the result and in the setWftData step; it is
                    // read-modify-write only when the edit above completed.
                    String mode = configTree != null ? "read-modify-write" : "fresh";
                    byte[] timestampBytes = WifiConfigBlob.timestampBytes;
                    if (configTree == null) {
                        // A fresh build needs an SSID because the Wi-Fi block then has no source;
                        // for example, fresh=true with no SSID throws ssid_required.
                        if (ssid != null) {
                            configTree = WifiConfigBlob.buildConfig(ftpSettings);
                        } else {
                            throw new CameraException("ssid_required", "the SET has no Wi-Fi block to keep: give an SSID");
                        }
                    }
                    // The serialized blob is parsed back locally and must give the same host,
                    // user, password and port before anything is written; otherwise self_check is
                    // thrown.
                    byte[] blob = WifiConfigBlob.serialize(configTree);
                    DecodedFtpSettings settings = WifiConfigBlob.toSettings(WifiConfigBlob.parseBlob(blob, true)).settingsOrNull();
                    Long decodedPort;
                    if (!Equality.areEqual(settings != null ? settings.host : null, ftpHost) || !Equality.areEqual(settings.user, ftpUser) || !Equality.areEqual(settings.password, ftpPassword) || (decodedPort = settings.port) == null || decodedPort.longValue() != (long) port) {
                        throw new CameraException("self_check", "built blob does not decode back to the settings");
                    }
                    Object valid = targetInfo.get("valid");
                    Boolean bool = Boolean.TRUE;
                    // Deletion runs only when the target was valid, deleteFirst was not false and
                    // the camera lists 37306.
                    if (Equality.areEqual(valid, bool) && !keepExisting && supported.contains(37306)) {
                        // Without a known active SET, the delete is skipped and logged, and the
                        // write below overwrites the SET in place.
                        if (activeCandidates == null) {
                            NikonProbe.addStepEntry(steps, "delete", null, "skipped: active SET unknown (0xD211 not decoded) \u2014 overwriting in place");
                        } else {
                            NikonProbe.addStepEntry(steps, "delete", CameraSession.runOperation(session, 37306, new int[]{0, setIndex}, 0, 28), null);
                        }
                    }
                    // The blob is sent to setIndex whether or not the delete step ran or
                    // succeeded.
                    OperationResult writeResult = session.runDataOperation(37255, new int[]{setIndex}, blob, 15000, 132);
                    NikonProbe.addStepEntry(steps, "setWftData", writeResult, blob.length + " bytes, " + mode);
                    Map readBackInfo = null;
                    Boolean verified = null;
                    // Read-back and activation happen only after a successful write; if the write
                    // fails, verified and readBack stay null.
                    if (writeResult.isOk()) {
                        Pair readBack = nikonProbe.readProfileSet(setIndex);
                        ParsedBlob readBlob = (ParsedBlob) readBack.getFirst();
                        Map readInfo = (Map) readBack.getSecond();
                        DecodedFtpSettings readSettings = readBlob != null ? WifiConfigBlob.toSettings(readBlob).settingsOrNull() : null;
                        Long readPort;
                        // This check is stricter than the self-check: it also compares the secure
                        // flag with alternateTransferMode and the directory with the folder.
                        boolean matches = readSettings != null && Equality.areEqual(readSettings.host, ftpHost) && Equality.areEqual(readSettings.user, ftpUser) && Equality.areEqual(readSettings.password, ftpPassword) && (readPort = readSettings.port) != null && readPort.longValue() == (long) port && Equality.areEqual(readSettings.secure, tlsInsecure) && Equality.areEqual(readSettings.directory, ftpPath);
                        verified = matches;
                        NikonProbe.addStepEntry(steps, "readBack", null, matches ? "matches" : "differs");
                        // Activation needs activate=true and operation 37256 in the supported
                        // list; a failed read-back comparison does not prevent it.
                        if (activate && supported.contains(37256)) {
                            NikonProbe.addStepEntry(steps, "activate", CameraSession.runOperation(session, 37256, new int[]{setIndex}, 0, 28), null);
                        }
                        readBackInfo = readInfo;
                    }
                    Map cameraInfo = nikonProbe.describeDevice();
                    Pair cameraPair = new Pair<>("camera", cameraInfo);
                    // ok is true only when the write succeeded and the read-back matched; a null
                    // verified counts as false.
                    boolean ok = writeResult.isOk() && Equality.areEqual(verified, bool);
                    return MapUtils.mapOf(new Pair[]{cameraPair, new Pair<>("ok", Boolean.valueOf(ok)), new Pair<>("mode", mode), new Pair<>("set", Integer.valueOf(setNumber)), new Pair<>("steps", steps), new Pair<>("verified", verified), new Pair<>("readBack", readBackInfo), new Pair<>("setList", SetListFormatter.toMap(setList))});
                }
                // Reached when the target index equals current or current - 1.
                throw new CameraException("target_active", "SET" + setNumber + " may be the active SET (current=" + activeSet + "); pick another");
            }
            // Reached when operation 37255 is absent; in that case no SET is read or written.
            throw new CameraException("not_supported", "camera does not list SetWFTData 0x9187");
        } catch (Throwable thrown) {
            // Any failure, including the CameraException codes above, reaches the caller
            // unchanged, and no result map is returned.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions through invoke(), which declares none
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
