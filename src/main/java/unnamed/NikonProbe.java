/*
 * Drives a camera through PTP operations on a session and caches the device info that openSession
 * reads. readCameraState and describeDevice open a session first when that cache is empty, while
 * readNikonProfiles always reopens. readCameraState may take the UI lock and record it in
 * uiLockHeld, which finish later releases, so callers pair the reads with finish. Results come
 * back as insertion-ordered maps of plain values.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/** Reads and writes a camera's Wi-Fi/FTP setup over any CameraSession (USB or PTP/IP). */
public final class NikonProbe {
    public final CameraSession session;
    /** Null until openSession. */
    public DeviceInfo cachedInfo;
    public boolean uiLockHeld;

    public NikonProbe(CameraSession session, TraceLog trace) {
        this.session = session;
    }

    /**
     * Every operation goes through CameraSession.runOperation with the given parameters and the
     * fixed arguments 0 and 28.
     */
    private OperationResult run(int opCode, int... params) {
        return CameraSession.runOperation(session, opCode, params, 0, 28);
    }

    /** GetDeviceInfo, then OpenSession; an already open session (0x201E) is accepted. */
    public DeviceInfo openSession() {
        OperationResult info = run(0x1001);
        check(0x1001, info);
        DeviceInfo parsed = DeviceInfo.parse(ByteBuffer.wrap(info.data).order(ByteOrder.LITTLE_ENDIAN));
        check(0x1002, run(0x1002, 1));
        // Set only after both steps pass, so a failed open leaves the earlier value in place.
        cachedInfo = parsed;
        return parsed;
    }

    private static void check(int opCode, OperationResult result) {
        // Only two response codes pass; for example, opCode 0x1002 answered with 0x2019 throws
        // with the detail "0x1002 → 0x2019".
        if (result.code != 0x2001 && result.code != 0x201E) {
            throw new CameraException("ptp_error", String.format("0x%04x \u2192 0x%04x", opCode, result.code));
        }
    }

    /** Takes the UI lock when the camera has SetUILock, and reads the current SET from the event records (0xD211). */
    public SetListInfo readCameraState() {
        if (cachedInfo == null) {
            openSession();
        }
        Set<Integer> operations = cachedInfo.supportedOperations;
        // The lock is requested only when the camera lists the operation, and uiLockHeld records
        // whether it answered OK.
        if (operations.contains(0x911B)) {
            uiLockHeld = run(0x911B).isOk();
        }
        Integer current = null;
        // The event records are fetched only when 0x9116 is listed, after sending 0x9115 with
        // parameter 1; otherwise current stays null.
        if (operations.contains(0x9116)) {
            run(0x9115, 1);
            ByteBuffer buffer = ByteBuffer.wrap(run(0x9116).data).order(ByteOrder.LITTLE_ENDIAN);
            // Each record opens with a 4-byte length and a 4-byte type; a length under 8, a type
            // of 0 or a record running past the limit ends the scan, and the long cast keeps
            // position + length from overflowing.
            while (buffer.remaining() >= 8) {
                int position = buffer.position();
                int length = buffer.getInt();
                int type = buffer.getInt();
                if (length < 8 || type == 0 || (long) position + length > buffer.limit()) {
                    break;
                }
                // PropValueChanged: property at +8, value at +12
                if (type == 0xC189 && length >= 16 && buffer.getInt(position + 8) == 0xD211) {
                    // A later matching record overwrites an earlier one, so the last value in the
                    // stream wins.
                    current = buffer.getInt(position + 12);
                }
                ((Buffer) buffer).position(position + length);
            }
        }
        return new SetListInfo(current);
    }

    /** GetWFTData of one SET (0-based): the parsed blob, or null, and {valid, rc}. */
    public Pair<ParsedBlob, Map<String, Object>> readProfileSet(int setIndex) {
        // setIndex goes to the camera as-is; readCanonWftSets converts from the 1-based SET
        // number.
        OperationResult result = run(0x9186, setIndex);
        ParsedBlob parsed = null;
        // A non-OK code, empty data or a format error all leave parsed null, so "valid" is false
        // while "rc" still shows the camera's code.
        if (result.isOk() && result.data.length > 0) {
            try {
                parsed = WifiConfigBlob.parseBlob(result.data, false);
            } catch (BlobFormatException e) {
                parsed = null;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("valid", parsed != null && parsed.checksumMatches());
        info.put("rc", result.code);
        return new Pair<>(parsed, info);
    }

    public Map<String, Object> describeDevice() {
        if (cachedInfo == null) {
            openSession();
        }
        Map<String, Object> camera = new LinkedHashMap<>();
        camera.put("manufacturer", cachedInfo.manufacturer);
        camera.put("model", cachedInfo.model);
        camera.put("version", cachedInfo.deviceVersion);
        camera.put("serial", cachedInfo.serialNumber);
        return camera;
    }

    /**
     * Appends one step map; rc and ok are added only when a result is given, and note only when it
     * is non-null.
     */
    public static void addStepEntry(List steps, String step, OperationResult result, String note) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("step", step);
        if (result != null) {
            entry.put("rc", result.code);
            entry.put("ok", result.isOk());
        }
        if (note != null) {
            entry.put("note", note);
        }
        steps.add(entry);
    }

    /** Gives the UI lock back (ResetUILock); errors are swallowed. */
    public void finish() {
        // The flag is cleared before the call, so a failing or repeated finish never sends the
        // release twice.
        if (uiLockHeld) {
            uiLockHeld = false;
            try {
                run(0x911C);
            } catch (Throwable ignored) {
            }
        }
    }

    /** The camera, its current SET and SETs 1 to 3 with their decoded settings, secrets zeroed. */
    public Map<String, Object> readCanonWftSets() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("camera", describeDevice());
        result.put("setList", SetListFormatter.toMap(readCameraState()));
        List<Map<String, Object>> sets = new ArrayList<>();
        // Reads SETs 1..3 as camera indices 0..2; each entry keeps set, valid and rc even when
        // parsing failed.
        for (int set = 1; set <= 3; set++) {
            Pair<ParsedBlob, Map<String, Object>> read = readProfileSet(set - 1);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("set", set);
            entry.putAll(read.getSecond());
            ParsedBlob parsed = read.getFirst();
            if (parsed != null) {
                // Cleared before toSettings decodes the data, so the settings map is built from
                // the cleared bytes.
                WifiConfigBlob.clearSecrets(parsed.blob.data);
                try {
                    entry.put("settings", WifiConfigBlob.toSettings(parsed).toMap());
                } catch (IOException e) {
                    // Rethrows the checked IOException unchanged, without declaring it.
                    NoSuchElements.propagate(e);
                }
            }
            sets.add(entry);
        }
        result.put("sets", sets);
        return result;
    }

    /** A Nikon's pairing state: whether it pairs over 0x952B, and whether it lets this client in (GetStorageIDs). */
    public Map<String, Object> readNikonProfiles() {
        // Always reopens the session here, which refreshes cachedInfo.
        openSession();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("camera", describeDevice());
        result.put("pairing", cachedInfo.supportedOperations.contains(0x952B));
        // True only when operation 0x1004 answers OK.
        result.put("paired", run(0x1004).isOk());
        return result;
    }
}
