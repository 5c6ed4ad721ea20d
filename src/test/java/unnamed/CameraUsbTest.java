/*
 * Drives the camera module's USB calls through CameraUsbExample.Host under Robolectric, with a
 * simulated camera plugged into the shadow UsbManager for each test. Each test plugs a camera with
 * or without permission and issues calls by name. It then checks the call's settled value or error
 * code, or the events the host queues. Photo events are read one at a time with a timeout, so a
 * missing event shows up as "none" or null rather than a hang. The definition is destroyed after
 * every test so no session or receiver carries into the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import devices.PtpResponder;
import devices.UsbCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The USB jobs through the module's definition: list, requestPermission, start, detach and stop. */
@RunWith(RobolectricTestRunner.class)
public class CameraUsbTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One host per test instance; the tests read its module fields (mtpDevice, deviceKey,
     * generation) directly.
     */
    private final CameraUsbExample.Host host = new CameraUsbExample.Host(app);
    private static final String ID = UsbCamera.DEVICE_NAME;

    /**
     * Seeds a fresh temp folder with a 100-byte JPEG and a 50-byte CR3 under DCIM, so every camera
     * starts with two files; the permission flag decides whether the shadow manager grants access.
     */
    private UsbCamera plug(boolean permission) throws Exception {
        File folder = Files.createTempDirectory("usb-camera").toFile();
        new File(folder, "DCIM").mkdirs();
        Files.write(new File(folder, "DCIM/IMG_0001.JPG").toPath(), new byte[100]);
        Files.write(new File(folder, "DCIM/IMG_0002.CR3").toPath(), new byte[50]);
        return UsbCamera.plug(app, new PtpResponder(folder, "Canon Inc.", "Canon EOS R6"), permission);
    }

    @After
    public void tearDown() {
        host.definition.destroy();
    }

    private String nextPhoto() throws Exception {
        Map<String, Object> event = host.nextEvent(5000);
        if (event == null) return "none";
        String uri = (String) event.get("uri");
        return event.get("event") + " " + event.get("name") + " " + event.get("jpeg") + " " + event.get("size")
                + " " + (uri.matches("file://.*/camera-usb/\\d+-" + event.get("name")) && new File(uri.substring(7)).isFile());
    }

    @Test
    public void listShowsEveryDevice() throws Exception {
        plug(false);
        assertEquals("[{name=" + ID + ", vendorId=1193, productId=12345, manufacturer=Canon Inc., product=Canon EOS R6,"
                + " isCamera=true, hasPermission=false}]", String.valueOf(host.call("list").value));
    }

    @Test
    public void requestPermission() throws Exception {
        // An unknown device path answers with the not_found code, even before any camera is
        // plugged.
        assertEquals("not_found", host.call("requestPermission", "/dev/bus/usb/009/009").code);
        UsbCamera camera = plug(true);
        assertEquals(true, host.call("requestPermission", ID).value);
        // After permission is revoked, the next request has to wait for an answer, so the call
        // stays unsettled until the broadcast below.
        shadowOf((UsbManager) app.getSystemService(UsbManager.class)).revokePermission(camera.device, app.getPackageName());
        CameraUsbExample.Call asked = host.call("requestPermission", ID);
        assertFalse(asked.settled);
        app.sendBroadcast(new Intent(app.getPackageName() + ".USB_PERMISSION").putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
        // The permission broadcast is delivered on the main looper, so the looper must be idled
        // before the answer is read; afterwards no receiver may remain registered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, asked.value);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void startImportsNewJpegs() throws Exception {
        UsbCamera camera = plug(true);
        CameraUsbExample.Call start = host.call("start", ID, true, false);
        // known=2 counts the two files seeded by plug, which produce no photo events here.
        assertEquals("{manufacturer=Canon Inc., model=Canon EOS R6, known=2}", String.valueOf(start.value));
        camera.responder.addFile("DCIM/IMG_0003.CR3", new byte[3]);
        camera.responder.addFile("DCIM/IMG_0004.JPG", new byte[4]);
        // With the second flag true, only the new JPEG is reported; the new CR3 yields no event,
        // as the empty 500 wait below confirms.
        assertEquals("onPhoto IMG_0004.JPG true 4 true", nextPhoto());
        assertNull(host.nextEvent(500));
    }

    @Test
    public void startWithImportExistingTakesEverything() throws Exception {
        plug(true);
        // With the third flag true, nothing counts as known and both seeded files are imported,
        // the CR3 with jpeg=false.
        assertEquals(0, ((Map<?, ?>) host.call("start", ID, false, true).value).get("known"));
        String first = nextPhoto();
        String second = nextPhoto();
        // The two imports may arrive in either order, so both strings are searched together.
        assertTrue(first + second, (first + second).contains("onPhoto IMG_0001.JPG true 100 true"));
        assertTrue(first + second, (first + second).contains("onPhoto IMG_0002.CR3 false 50 true"));
    }

    @Test
    public void startRefusals() throws Exception {
        // The refusals come one after another: no device, then no permission, then the open
        // failing after permission is granted through the shadow manager.
        assertEquals("not_found", host.call("start", ID, true, false).code);
        UsbCamera camera = plug(false);
        assertEquals("no_permission", host.call("start", ID, true, false).code);
        shadowOf((UsbManager) app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(camera.device, true);
        camera.mtpOpenRefused = true;
        assertEquals("open_failed", host.call("start", ID, true, false).code);
        // A failed open must leave no device held by the module.
        assertNull(host.module.mtpDevice);
    }

    @Test
    public void detachOfTheStartedCameraReleasesIt() throws Exception {
        UsbCamera camera = plug(true);
        host.call("start", ID, true, false);
        // A second camera at another bus path, whose detach must not disturb the started session.
        UsbDevice other = UsbCamera.plug(app, new PtpResponder(Files.createTempDirectory("other").toFile(), "Nikon", "Z 6"),
                "/dev/bus/usb/001/003", 1200, 1, "Nikon", "Z 6", true).device;
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, other));
        // No event arrives within 200, and the started camera's device is still held.
        assertNull(host.nextEvent(200));
        assertNotNull(host.module.mtpDevice);
        camera.unplug(app);
        // Unplugging the started camera sends one disconnected state and clears both the device
        // and its key.
        assertEquals("{event=onState, state=disconnected}", String.valueOf(host.nextEvent(2000)));
        assertNull(host.module.mtpDevice);
        assertNull(host.module.deviceKey);
    }

    @Test
    public void stopReleasesTheSession() throws Exception {
        plug(true);
        host.call("start", ID, true, false);
        // stop settles synchronously with null. It releases the device, advances the generation by
        // exactly one and leaves no receiver registered.
        int generation = host.module.generation;
        CameraUsbExample.Call stop = host.call("stop");
        assertTrue(stop.settled);
        assertNull(stop.value);
        assertNull(host.module.mtpDevice);
        assertEquals(generation + 1, host.module.generation);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
