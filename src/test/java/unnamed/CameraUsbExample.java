/*
 * Host and Call are shared with CameraProbeTest; run links them to system properties. call picks
 * the function, args is parsed into JS-like values, folder optionally plugs responders serving
 * that folder, and wait (in seconds) limits how long events are printed. Events reach the test
 * through the module's event sink, which turns each one into a map on a blocking queue. The
 * definition is destroyed and the cameras closed in a finally block, so a failing call still
 * releases them.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.Promise;
import expo.modules.kotlin.modules.ModuleDefinitionData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import devices.PtpIpCamera;
import devices.PtpResponder;
import devices.UsbCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the Expo host's part for CameraUsb. It gives the module an app context, takes its definition,
 * calls one function by its JS name and prints the result and the events that follow.
 * <pre>mvn -q test -Dtest=CameraUsbExample -Dcall=wifiStart -Dargs=127.0.0.1,false,true -Dwait=5</pre>
 * Without -Dcall it does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraUsbExample {

    /** The host: one module with its app context, its definition and the events it sends. */
    public static final class Host {
        public final CameraUsbModule module = new CameraUsbModule();
        public final ModuleDefinitionData definition;
        public final LinkedBlockingQueue<Map<String, Object>> events = new LinkedBlockingQueue<>();

        public Host(Context context) {
            module.setAppContext(new AppContext(new ReactApplicationContext(context)));
            // Each event map starts with the name under "event", followed by the body's keys in
            // order; a body key named "event" would replace that value.
            module.setEventSink((name, body) -> {
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("event", name);
                event.putAll(body);
                events.offer(event);
            });
            // Fetched once, so every call goes through the same definition; state such as a
            // running relay carries over between calls, as the busy_relay test relies on.
            definition = (ModuleDefinitionData) module.definition();
        }

        public Call call(String name, Object... args) {
            Call call = new Call();
            // Returns at once; callers check settled to learn whether the function finished before
            // returning.
            definition.call(name, args, call);
            return call;
        }

        /** The next event, waiting up to timeoutMs while the main looper runs; null when none came. */
        public Map<String, Object> nextEvent(long timeoutMs) throws InterruptedException {
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (true) {
                // Idling the main looper before each 20 ms poll runs posted tasks. The deadline is
                // checked only after a poll, so a zero timeout still gets one idle and one poll.
                shadowOf(Looper.getMainLooper()).idle();
                Map<String, Object> event = events.poll(20, TimeUnit.MILLISECONDS);
                if (event != null || System.currentTimeMillis() > deadline) return event;
            }
        }
    }

    /** The promise a call gets: its value, or the code and message it was rejected with. */
    public static final class Call implements Promise {
        /**
         * Both methods write settled last, so a thread that reads it as true also sees value, code
         * and message.
         */
        public volatile boolean settled;
        public Object value;
        public String code;
        public String message;

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        @Override
        public void reject(String code, String message, Throwable cause) {
            this.code = code;
            this.message = message;
            settled = true;
        }

        @Override
        public String toString() {
            // A rejection prints its code and message; a resolution prints the value, even when it
            // is null.
            return code != null ? "rejected " + code + ": " + message : "resolved " + value;
        }
    }

    /** "a,{k:v,k2:v2},3": commas inside braces stay; true/false/null and numbers as JS hands them (numbers as Double). */
    public static Object[] parseArgs(String text) {
        List<Object> args = new ArrayList<>();
        for (String part : split(text.trim())) args.add(parseValue(part.trim()));
        return args.toArray();
    }

    /**
     * Splits on commas at brace depth zero, so a,{k:v,k2:v2},3 gives three parts. Empty text gives
     * no parts, and a trailing comma gives an empty last part.
     */
    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{') depth++;
            if (c == '}') depth--;
            if (c == ',' && depth == 0) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        if (!text.isEmpty()) parts.add(text.substring(start));
        return parts;
    }

    private static Object parseValue(String text) {
        // Braced text becomes an ordered map. Each entry splits at its first colon, so a key
        // cannot contain one, and an entry with no colon throws StringIndexOutOfBoundsException.
        if (text.startsWith("{") && text.endsWith("}")) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (String entry : split(text.substring(1, text.length() - 1).trim())) {
                int colon = entry.indexOf(':');
                map.put(unquote(entry.substring(0, colon).trim()), parseValue(entry.substring(colon + 1).trim()));
            }
            return map;
        }
        if (text.equals("true") || text.equals("false")) return Boolean.valueOf(text);
        if (text.equals("null")) return null;
        // Accepts an optional minus, digits and an optional fraction, always as Double; 1e3 and .5
        // stay strings.
        if (text.matches("-?\\d+(\\.\\d+)?")) return Double.valueOf(text);
        return unquote(text);
    }

    private static String unquote(String text) {
        // Text opening with a quote loses its first and last character.
        return text.length() >= 2 && (text.startsWith("\"") || text.startsWith("'")) ? text.substring(1, text.length() - 1) : text;
    }

    /**
     * Plugs the stand-in cameras serving the folder: a PTP/IP camera on 127.0.0.1:15740 and a USB camera
     * (/dev/bus/usb/001/002, permission granted). -Dmanufacturer and -Dmodel name them; a Nikon asks for pairing.
     */
    static AutoCloseable plugCameras(File folder) throws Exception {
        String manufacturer = System.getProperty("manufacturer", "Canon Inc.");
        String model = System.getProperty("model", "Canon EOS R6");
        boolean nikon = manufacturer.toLowerCase().contains("nikon");
        // The op list and the unpaired flag depend only on whether the lowercased manufacturer
        // contains the checked word.
        int[] ops = nikon ? new int[]{0x101B, 0x952B, 0x935A}
                : new int[]{0x101B, 0x9114, 0x9115, 0x9116, 0x9117, 0x911B, 0x911C, 0x9186, 0x9187, 0x9188};
        // The Wi-Fi and USB responders are separate objects over the same folder, name and ops.
        PtpResponder wifi = new PtpResponder(folder, manufacturer, model, ops);
        wifi.unpaired = nikon;
        PtpIpCamera camera = new PtpIpCamera(wifi).start();
        PtpResponder usb = new PtpResponder(folder, manufacturer, model, ops);
        usb.unpaired = nikon;
        UsbCamera.plug(RuntimeEnvironment.getApplication(), usb, true);
        // Closing stops only the PTP/IP server; the USB plug stays in place.
        return camera::stop;
    }

    @Test
    public void run() throws Exception {
        String name = System.getProperty("call");
        if (name == null || name.isEmpty()) return;
        // wait may be fractional: 2.5 gives 2500 ms.
        long waitMs = (long) (Double.parseDouble(System.getProperty("wait", "2")) * 1000);
        String folder = System.getProperty("folder");
        // Without folder nothing is plugged and cameras stays null, which the finally block
        // checks.
        AutoCloseable cameras = folder == null ? null : plugCameras(new File(folder));
        Host host = new Host(RuntimeEnvironment.getApplication());
        try {
            Call call = host.call(name, parseArgs(System.getProperty("args", "")));
            boolean printed = false;
            long deadline = System.currentTimeMillis() + waitMs;
            // The result is printed once, as soon as it settles, among the events in arrival
            // order. The loop ends only when a poll returns nothing at or after the deadline.
            while (true) {
                if (call.settled && !printed) {
                    System.out.println(call);
                    printed = true;
                }
                // Math.max keeps the timeout at zero once the deadline has passed, so an event
                // that comes late still gets one poll.
                Map<String, Object> event = host.nextEvent(Math.max(0, deadline - System.currentTimeMillis()));
                if (event != null) System.out.println(event);
                else if (System.currentTimeMillis() >= deadline) break;
            }
            // A call that never settled prints "pending".
            if (!printed) System.out.println(call.settled ? call : "pending");
        } finally {
            host.definition.destroy();
            if (cameras != null) cameras.close();
        }
    }
}
