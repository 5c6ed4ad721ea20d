package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import devices.PtpIpCamera;
import devices.PtpResponder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Wi-Fi jobs through the module's definition: wifiStart, pairing, busy, wifiStop, wifiFind. */
@RunWith(RobolectricTestRunner.class)
public class CameraWifiTest {
    private final CameraUsbExample.Host host = new CameraUsbExample.Host(RuntimeEnvironment.getApplication());
    /**
     * The simulator started by the last camera() call; teardown stops it, and
     * busyCameraEndsTheWorker sets its busy flag.
     */
    private PtpIpCamera camera;

    /**
     * Seeds a 1000-byte JPEG and a 500-byte CR3 at the folder root; vendorOps goes to the
     * responder as given, and the Nikon test passes two codes.
     */
    private PtpResponder camera(String manufacturer, String model, int... vendorOps) throws Exception {
        File folder = Files.createTempDirectory("wifi-camera").toFile();
        Files.write(new File(folder, "IMG_0001.JPG").toPath(), new byte[1000]);
        Files.write(new File(folder, "IMG_0002.CR3").toPath(), new byte[500]);
        PtpResponder responder = new PtpResponder(folder, manufacturer, model, vendorOps);
        camera = new PtpIpCamera(responder).start();
        return responder;
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the definition and stops the simulator, then waits for every session thread to
        // end so no worker survives into the next test.
        host.definition.destroy();
        if (camera != null) camera.stop();
        awaitSessionThreads(0);
    }

    /**
     * Photo events become "photo name jpeg size uriOk". Any other event prints as its map without
     * the event key, copied in the event's own iteration order so the expected strings stay
     * comparable.
     */
    private String next() throws Exception {
        Map<String, Object> event = host.nextEvent(10_000);
        if (event == null) return "none";
        if (event.get("event").equals("onPhoto")) {
            return "photo " + event.get("name") + " " + event.get("jpeg") + " " + event.get("size")
                    + " " + ((String) event.get("uri")).matches("file://.*/camera-wifi/\\d+-" + event.get("name"));
        }
        Map<String, Object> state = new java.util.LinkedHashMap<>(event);
        state.remove("event");
        return state.toString();
    }

    /**
     * Threads end asynchronously, so this polls every 20 ms for up to 5 seconds and then asserts,
     * so that a timeout reports the actual count.
     */
    private void awaitSessionThreads(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (sessionThreads() != count && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertEquals(count, sessionThreads());
    }

    /**
     * Counts only live threads named exactly ptpip-session, across the whole JVM.
     */
    private static int sessionThreads() {
        int n = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().equals("ptpip-session")) n++;
        }
        return n;
    }

    @Test
    public void wifiStartImportsExistingJpegsThenNewPhotos() throws Exception {
        PtpResponder responder = camera("Canon Inc.", "Canon EOS M50");
        // wifiStart settles at once with null; the connection then proceeds in the background and
        // reports only through events.
        CameraUsbExample.Call call = host.call("wifiStart", "127.0.0.1", true, true);
        assertTrue(call.settled);
        assertNull(call.value);
        assertEquals("{state=confirm}", next());
        assertEquals("{state=connected, manufacturer=Canon Inc., model=Canon EOS M50}", next());
        // With the first flag true, only the existing 1000-byte JPEG is imported, and later only
        // the new JPEG; the new CR3 is skipped.
        assertEquals("photo IMG_0001.JPG true 1000 true", next());
        responder.addFile("IMG_0003.CR3", new byte[3]);
        responder.addFile("IMG_0004.JPG", new byte[4]);
        assertEquals("photo IMG_0004.JPG true 4 true", next());
    }

    @Test
    public void withoutImportExistingOnlyNewPhotosComeIn() throws Exception {
        PtpResponder responder = camera("Canon Inc.", "Canon EOS M50");
        host.call("wifiStart", "127.0.0.1", false, false);
        assertEquals("{state=confirm}", next());
        assertEquals("{state=connected, manufacturer=Canon Inc., model=Canon EOS M50}", next());
        // the photos on the camera are listed (and only marked) after "connected"
        for (int i = 0; i < 500 && responder.count(0x1007) == 0; i++) Thread.sleep(10);
        // The file is added only after the responder has counted a 0x1007 request, so it cannot be
        // among the photos marked at connect; the wait gives up after 500 tries of 10 ms.
        responder.addFile("IMG_0003.CR3", new byte[3]);
        // With the first flag false, a CR3 is imported too and reported with jpeg=false.
        assertEquals("photo IMG_0003.CR3 false 3 true", next());
    }

    @Test
    public void nikonPairsThenReconnects() throws Exception {
        // unpaired makes the simulator demand pairing before it will connect.
        PtpResponder responder = camera("Nikon", "Z 6", 0x952B, 0x935A);
        responder.unpaired = true;
        host.call("wifiStart", "127.0.0.1", false, false);
        // Pairing shows the code and reports paired, then the session confirms and connects again
        // without a second wifiStart.
        assertEquals("{state=confirm}", next());
        assertEquals("{state=pair, code=123456}", next());
        assertEquals("{state=paired}", next());
        assertEquals("{state=confirm}", next());
        assertEquals("{state=connected, manufacturer=Nikon, model=Z 6}", next());
    }

    @Test
    public void busyCameraEndsTheWorker() throws Exception {
        camera("Canon Inc.", "Canon EOS M50");
        // A busy simulator ends the attempt with a busy state, and the session thread must then
        // exit by itself.
        camera.busy = true;
        host.call("wifiStart", "127.0.0.1", false, false);
        assertEquals("{state=confirm}", next());
        assertEquals("{state=busy}", next());
        awaitSessionThreads(0);
    }

    @Test
    public void wifiStopEndsTheSessionAndASecondStartReplacesTheFirst() throws Exception {
        camera("Canon Inc.", "Canon EOS M50");
        host.call("wifiStart", "127.0.0.1", false, false);
        assertEquals("{state=confirm}", next());
        assertTrue(next().startsWith("{state=connected"));
        // The first relay is kept so the test can see that a second wifiStart stops it before
        // connecting anew.
        CameraPtpSession first = host.module.wifiRelay;
        host.call("wifiStart", "127.0.0.1", false, false);
        assertTrue(first.stopped);
        assertEquals("{state=confirm}", next());
        assertTrue(next().startsWith("{state=connected"));
        // Exactly one session thread remains, so the replaced session's thread has ended.
        awaitSessionThreads(1);
        // wifiStop settles at once with null, clears the relay and ends the thread; no further
        // event follows.
        CameraUsbExample.Call stop = host.call("wifiStop");
        assertTrue(stop.settled);
        assertNull(stop.value);
        assertTrue(host.module.wifiRelay == null);
        awaitSessionThreads(0);
        assertNull(host.nextEvent(300));
    }

    @Test
    public void wifiFindListsLanPrefixes() throws Exception {
        // The result is compared with a list built here the same way. Interfaces that are up, not
        // loopback, not virtual and not named with one of VIRTUAL_INTERFACE_PREFIXES contribute
        // their site-local IPv4 addresses.
        CameraUsbExample.Call call = host.call("wifiFind");
        List<String> expected = new ArrayList<>();
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            boolean cellular = CameraUsbModule.VIRTUAL_INTERFACE_PREFIXES.stream().anyMatch(nic.getName()::startsWith);
            if (!nic.isUp() || nic.isLoopback() || nic.isVirtual() || cellular) continue;
            for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                String text = address.getHostAddress();
                // The prefix is the address text up to its last dot, so a.b.c.d gives a.b.c; the
                // guard keeps a text without a dot from giving a negative index.
                String prefix = text.substring(0, text.lastIndexOf('.') < 0 ? 0 : text.lastIndexOf('.'));
                // Each prefix is kept once, in first-seen order.
                if (address instanceof Inet4Address && address.isSiteLocalAddress() && !expected.contains(prefix)) {
                    expected.add(prefix);
                }
            }
        }
        assertEquals(expected, call.value);
        // The loopback prefix must never appear in the result.
        assertFalse(((List<?>) call.value).contains("127.0.0"));
    }
}
