/*
 * Drives the module's probe functions end to end through CameraUsbExample.Host. A PtpResponder is
 * plugged in as the USB device, and the Wi-Fi cases also start a PTP/IP server on loopback. Each
 * test advertises chosen operation codes, calls a function by its JS name and compares the
 * resolved map's text, so key order and formatting matter. The responder's fields (wftSets,
 * currentSet, activatedSet, uiLocked, unpaired) are seeded before a call or read afterwards to see
 * what the module did to the device. tearDown destroys the definition and stops any Wi-Fi server a
 * test started.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import devices.PtpIpCamera;
import devices.PtpResponder;
import devices.UsbCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The probe jobs through the module's definition: setupProbe, the Canon Wi-Fi/FTP SETs, the NIF, Nikon profiles. */
@RunWith(RobolectricTestRunner.class)
public class CameraProbeTest {
    /**
     * Reference settings: tests rebuild the blob from S with WifiConfigBlob and compare it byte
     * for byte, or compare its decoded fields.
     */
    private static final FtpSettings S = new FtpSettings("Photostream", "192.168.1.10", 21, "u", "p", "", true, "Cam", null);
    /**
     * Passed as the last argument of canonWriteFtpSet to get past its experimental gate; any other
     * string is refused with experimental_off.
     */
    private static final String EXPERIMENTAL = "CAMERA_SETUP_EXPERIMENTAL";
    private final Application app = RuntimeEnvironment.getApplication();
    private final CameraUsbExample.Host host = new CameraUsbExample.Host(app);
    /**
     * Chooses the USB path by the plugged device's name; setupProbe accepts either this key or a
     * host key.
     */
    private final Map<String, Object> usb = Map.of("usb", UsbCamera.DEVICE_NAME);
    private PtpIpCamera wifiCamera;

    /**
     * Plugs a fresh responder into a new temp folder as the USB device and returns it, so the test
     * can seed or inspect its state. Which operation codes it advertises decides what the module
     * will try, as the not_supported case shows.
     */
    private PtpResponder plug(String manufacturer, String model, int... ops) throws Exception {
        File folder = Files.createTempDirectory("probe-camera").toFile();
        return UsbCamera.plug(app, new PtpResponder(folder, manufacturer, model, ops), true).responder;
    }

    @After
    public void tearDown() {
        host.definition.destroy();
        if (wifiCamera != null) wifiCamera.stop();
    }

    /**
     * Requires the promise to have resolved, with no rejection code, by the time call returns. A
     * failure message shows the Call's own description.
     */
    private Map<?, ?> call(String name, Object... args) {
        CameraUsbExample.Call call = host.call(name, args);
        assertTrue(call.toString(), call.settled && call.code == null);
        return (Map<?, ?>) call.value;
    }

    @Test
    public void setupProbeOverUsbAndWifi() throws Exception {
        plug("Canon Inc.", "Canon EOS R6");
        assertEquals("{ok=true, trace=[usb: interface 0 class 6 in 0x81 out 0x02 mps 512]}", call("setupProbe", usb).toString());
        wifiCamera = new PtpIpCamera(new PtpResponder(Files.createTempDirectory("wifi").toFile(), "Canon Inc.", "Canon EOS M50")).start();
        assertEquals("{ok=true, trace=[confirm]}", call("setupProbe", Map.of("host", "127.0.0.1")).toString());
        // With neither usb nor host, the function still resolves, as ok=false with bad_args and an
        // empty trace, rather than rejecting.
        assertEquals("{ok=false, error=bad_args, message=usb or host, trace=[]}", call("setupProbe", Map.of()).toString());
    }

    @Test
    public void setupProbeIsRefusedWhileARelayHoldsTheCamera() throws Exception {
        plug("Canon Inc.", "Canon EOS R6");
        // With the USB relay running on the same device, setupProbe resolves with busy_relay
        // instead of opening a second session.
        host.call("start", UsbCamera.DEVICE_NAME, true, false);
        assertEquals("{ok=false, error=busy_relay, message=stop the USB relay first, trace=[]}", call("setupProbe", usb).toString());
        wifiCamera = new PtpIpCamera(new PtpResponder(Files.createTempDirectory("wifi").toFile(), "Canon Inc.", "Canon EOS M50")).start();
        host.call("wifiStart", "127.0.0.1", false, false);
        // Waits until the Wi-Fi relay reports the confirm state, so the second refusal happens
        // while that relay holds the camera.
        assertEquals("confirm", host.nextEvent(5000).get("state"));
        assertEquals("busy_relay", call("setupProbe", Map.of("host", "127.0.0.1")).get("error"));
    }

    @Test
    public void canonReadWftSetsDecodesTheSetsWithSecretsZeroed() throws Exception {
        PtpResponder camera = plug("Canon Inc.", "Canon EOS R6", 0x9186);
        // Index 0 of wftSets is reported as set 1; indexes are always one less than set numbers,
        // as the write tests confirm.
        camera.wftSets.put(0, WifiConfigBlob.serialize(WifiConfigBlob.buildConfig(S)));
        Map<?, ?> result = call("canonReadWftSets", usb);
        assertEquals(true, result.get("ok"));
        assertEquals("{manufacturer=Canon Inc., model=Canon EOS R6, version=1.0.0, serial=000000000001}", result.get("camera").toString());
        assertEquals("{current=null}", result.get("setList").toString());
        List<?> sets = (List<?>) result.get("sets");
        String first = sets.get(0).toString();
        // rc=8193 is 0x2001, the code WifiProbe reports for success.
        assertTrue(first, first.startsWith("{set=1, valid=true, rc=8193, settings={"));
        // The password decodes as empty even though S sets one.
        assertTrue(first, first.contains("host=192.168.1.10, port=21, user=u, password=, directory="));
        // Set 2 was never seeded, so it reads as invalid with rc 8194 (0x2002) and no settings;
        // three sets are listed in all.
        assertEquals("{set=2, valid=false, rc=8194}", sets.get(1).toString());
        assertEquals(3, sets.size());
    }

    @Test
    public void canonWriteFtpSetRefusals() throws Exception {
        plug("Canon Inc.", "Canon EOS R6", 0x9186);
        Map<String, Object> settings = Map.of("set", 2.0, "server", "192.168.1.10", "ssid", "Cam");
        // Refusals come in layers. A wrong gate string and a missing set both reject the promise.
        // A camera lacking the needed ops still resolves, but with an error field.
        assertEquals("experimental_off", host.call("canonWriteFtpSet", usb, settings, "x").code);
        CameraUsbExample.Call noSet = host.call("canonWriteFtpSet", usb, Map.of("server", "h"), EXPERIMENTAL);
        assertEquals("bad_args set", noSet.code + " " + noSet.message);
        assertEquals("not_supported", call("canonWriteFtpSet", usb, settings, EXPERIMENTAL).get("error"));
        // Plugging again with more ops lets the call reach the device; with currentSet at 3,
        // writing set 3 is refused as target_active.
        PtpResponder camera = plug("Canon Inc.", "Canon EOS R6", 0x9115, 0x9116, 0x9186, 0x9187);
        camera.currentSet = 3;
        Map<?, ?> active = call("canonWriteFtpSet", usb, Map.of("set", 3.0, "server", "h", "ssid", "Cam"), EXPERIMENTAL);
        assertEquals("target_active SET3 may be the active SET (current=3); pick another", active.get("error") + " " + active.get("message"));
        Map<?, ?> noSsid = call("canonWriteFtpSet", usb, Map.of("set", 2.0, "server", "h"), EXPERIMENTAL);
        assertEquals("ssid_required", noSsid.get("error"));
        // The missing ssid stops the call before any write, so set 2's slot stays empty.
        assertNull(camera.wftSets.get(1));
    }

    @Test
    public void canonWriteFtpSetWritesAFreshSetAndActivatesIt() throws Exception {
        PtpResponder camera = plug("Canon Inc.", "Canon EOS R6", 0x911B, 0x911C, 0x9186, 0x9187, 0x9188);
        Map<String, Object> settings = Map.of("set", 2.0, "server", "192.168.1.10", "user", "u", "password", "p",
                "ssid", "Cam", "activate", true);
        Map<?, ?> result = call("canonWriteFtpSet", usb, settings, EXPERIMENTAL);
        assertEquals(true, result.get("ok"));
        // Set 2's slot is invalid, so the write is fresh. It locks the UI, reads the target
        // (8194), writes 1736 bytes, reads them back, activates the set and unlocks the UI again.
        assertEquals("fresh 2 true {valid=true, rc=8193} {current=null}", result.get("mode") + " " + result.get("set") + " "
                + result.get("verified") + " " + result.get("readBack") + " " + result.get("setList"));
        assertEquals("[{step=uiLock, note=locked}, {step=readTarget, note=valid=false rc=8194},"
                + " {step=setWftData, rc=8193, ok=true, note=1736 bytes, fresh}, {step=readBack, note=matches},"
                + " {step=activate, rc=8193, ok=true}]", result.get("steps").toString());
        // The settings hold the same values as S, so the written bytes equal S's blob; activating
        // set 2 records index 1.
        assertArrayEquals(WifiConfigBlob.serialize(WifiConfigBlob.buildConfig(S)), camera.wftSets.get(1));
        assertEquals(Integer.valueOf(1), camera.activatedSet);
        assertTrue(!camera.uiLocked);
    }

    @Test
    public void canonWriteFtpSetEditsAValidSetInPlace() throws Exception {
        // Set 1 already holds a valid blob, so the module reports read-modify-write rather than
        // fresh.
        PtpResponder camera = plug("Canon Inc.", "Canon EOS R6", 0x9186, 0x9187);
        camera.wftSets.put(0, WifiConfigBlob.serialize(WifiConfigBlob.buildConfig(S)));
        Map<String, Object> settings = Map.of("set", 1.0, "server", "10.0.0.2", "folder", "/dcim", "ssid", "Cam2",
                "wifiKey", "12345678");
        Map<?, ?> result = call("canonWriteFtpSet", usb, settings, EXPERIMENTAL);
        assertEquals("true read-modify-write true", result.get("ok") + " " + result.get("mode") + " " + result.get("verified"));
        // Parses the stored bytes back and checks that each expected field appears, including the
        // new host, folder, ssid and key.
        String written = WifiConfigBlob.toSettings(WifiConfigBlob.parseBlob(camera.wftSets.get(0), true)).toMap().toString();
        for (String value : new String[]{"host=10.0.0.2", "directory=/dcim, pathOption=2, secure=true", "ssid=Cam2",
                "wnau=6, crtp=4, ekct=6, key=12345678"}) {
            assertTrue(written, written.contains(value));
        }
    }

    @Test
    public void canonBuildNif() throws Exception {
        Map<?, ?> nif = call("canonBuildNif", Map.of("server", "192.168.1.10", "ssid", "Cam", "user", "u", "password", "p"));
        // The file is 1760 bytes: 24 bytes followed by the 1736-byte config blob, which must equal
        // S's serialized blob exactly.
        assertEquals("WFTSETPC.NIF 1760", nif.get("name") + " " + nif.get("size"));
        byte[] blob = Base64.decode((String) nif.get("base64"), Base64.NO_WRAP);
        byte[] config = WifiConfigBlob.serialize(WifiConfigBlob.buildConfig(S));
        assertArrayEquals(config, Arrays.copyOfRange(blob, blob.length - config.length, blob.length));
        // An empty server rejects the promise with bad_args and the message "server".
        CameraUsbExample.Call bad = host.call("canonBuildNif", Map.of("server", ""));
        assertEquals("bad_args server", bad.code + " " + bad.message);
    }

    @Test
    public void nikonReadProfiles() throws Exception {
        PtpResponder camera = plug("Nikon", "Z 6", 0x952B);
        // An unpaired responder makes the read report pairing true and paired false while the call
        // still resolves ok.
        camera.unpaired = true;
        Map<?, ?> result = call("nikonReadProfiles", usb);
        assertEquals("true Nikon true false", result.get("ok") + " " + ((Map<?, ?>) result.get("camera")).get("manufacturer")
                + " " + result.get("pairing") + " " + result.get("paired"));
    }
}
