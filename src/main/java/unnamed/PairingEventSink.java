/*
 * Adapts a pairing session's callbacks to JS events on the client: states go out as onWifiState
 * and stored files as onPhoto. event and store first compare their generation with the client's
 * current wifiGeneration, so a sink from a superseded session goes silent. A paired event also
 * sets the shared flag that the creator holds.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/** Hands a Wi-Fi session's states and photos to JS, as long as its generation is current. */
public final class PairingEventSink implements PairingReporter {
    public final Ref.BooleanRef pairedFlag;
    public final int generation;
    public final CameraUsbModule client;
    public final boolean onlyJpeg;

    public PairingEventSink(Ref.BooleanRef pairedFlag, int generation, CameraUsbModule client, boolean onlyJpeg) {
        this.pairedFlag = pairedFlag;
        this.generation = generation;
        this.client = client;
        this.onlyJpeg = onlyJpeg;
    }

    @Override
    public void event(String name, Map<String, Object> data) {
        if (generation != client.wifiGeneration) {
            return;
        }
        // Set before sending, so the flag is already true even if sendEvent then fails.
        if (name.equals("paired")) {
            pairedFlag.element = true;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        // state is put first, so a data entry keyed "state" overrides it.
        body.put("state", name);
        body.putAll(data);
        client.sendEvent("onWifiState", body);
    }

    @Override
    public boolean wants(int format, String name) {
        // With onlyJpeg off, every file is wanted; with it on, a file with format 0x3000 named
        // IMG.JPG still passes by its extension.
        return !onlyJpeg || isJpeg(format, name);
    }

    @Override
    public File getStorageDir() {
        return client.getReactContext().getCacheDir();
    }

    @Override
    public void store(File file, String name, int format) {
        if (generation != client.wifiGeneration) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("uri", "file://" + file.getAbsolutePath());
        body.put("name", name);
        body.put("size", file.length());
        body.put("jpeg", isJpeg(format, name));
        client.sendEvent("onPhoto", body);
    }

    private static boolean isJpeg(int format, String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return format == 0x3801 || lower.endsWith(".jpg") || lower.endsWith(".jpeg");
    }
}
