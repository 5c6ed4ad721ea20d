// Stand-in for a camera's PTP responder (the firmware side of PTP, shared by the PTP/IP and USB
// stand-ins): device info, one storage backed by a folder, object info and download, the Canon EOS
// vendor operations the app sends (event records, UI lock, Wi-Fi/FTP SETs) and Nikon pairing.
package devices;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class PtpResponder {
    public static final int OK = 0x2001;
    public static final int GENERAL_ERROR = 0x2002;
    public static final int OPERATION_NOT_SUPPORTED = 0x2005;
    public static final int INVALID_STORAGE_ID = 0x2008;
    public static final int INVALID_OBJECT_HANDLE = 0x2009;
    public static final int DEVICE_BUSY = 0x2019;
    public static final int INVALID_PARAMETER = 0x201D;
    public static final int STORAGE_ID = 0x00010001;
    public static final int FORMAT_UNDEFINED = 0x3000;
    public static final int FORMAT_JPEG = 0x3801;
    public static final int EVENT_OBJECT_ADDED = 0x4002;
    public static final int EVENT_NIKON_PAIRED = 0x4008;

    /** One answer: response code, response parameters and the data phase (null for none). */
    public static final class Reply {
        public final int code;
        public final int[] params;
        public final byte[] data;

        Reply(int code, int[] params, byte[] data) {
            this.code = code;
            this.params = params;
            this.data = data;
        }
    }

    /** An object on the camera: a file of the folder under its path relative to the folder. */
    public static final class CameraObject {
        public final int handle;
        public final String name;
        public final int format;
        public final File file;

        CameraObject(int handle, String name, int format, File file) {
            this.handle = handle;
            this.name = name;
            this.format = format;
            this.file = file;
        }
    }

    public final File folder;
    public final String manufacturer;
    public final String model;
    public String version = "1.0.0";
    public String serial = "000000000001";
    /** Operations listed in GetDeviceInfo: the standard ones plus the vendor ones given. */
    public final int[] operations;
    public int[] events = {EVENT_OBJECT_ADDED};
    /** Nikon: GetStorageIDs answers DEVICE_BUSY until the pairing is confirmed. */
    public volatile boolean unpaired;
    public String pairingCode = "123456";
    /** Canon property 0xD211 (current Wi-Fi SET) reported by GetEvent after SetEventMode; null: not reported. */
    public volatile Integer currentSet;
    /** Canon Wi-Fi/FTP SET blobs as raw bytes, by the index the client sends (SET n is index n-1). */
    public final Map<Integer, byte[]> wftSets = new ConcurrentHashMap<>();
    public volatile boolean uiLocked;
    public volatile Integer activatedSet;
    /** Every operation received, as {opCode, params...}. */
    public final List<int[]> received = Collections.synchronizedList(new ArrayList<>());

    private final TreeMap<Integer, CameraObject> objects = new TreeMap<>();
    private final List<BiConsumer<Integer, Integer>> listeners = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream eventRecords = new ByteArrayOutputStream();
    private boolean reportProperties;
    private int nextHandle = 1;

    /** Lists the folder's files (sorted, handles from 1) without announcing them. */
    public PtpResponder(File folder, String manufacturer, String model, int... vendorOperations) {
        this.folder = folder;
        this.manufacturer = manufacturer;
        this.model = model;
        int[] standard = {0x1001, 0x1002, 0x1003, 0x1004, 0x1007, 0x1008, 0x1009};
        this.operations = Arrays.copyOf(standard, standard.length + vendorOperations.length);
        System.arraycopy(vendorOperations, 0, operations, standard.length, vendorOperations.length);
        folder.mkdirs();
        scan(false);
    }

    public int count(int opCode) {
        synchronized (received) {
            int n = 0;
            for (int[] call : received) if (call[0] == opCode) n++;
            return n;
        }
    }

    /** Receives (eventCode, firstParam) for every event the camera raises. */
    public void addListener(BiConsumer<Integer, Integer> listener) {
        listeners.add(listener);
    }

    public void removeListener(BiConsumer<Integer, Integer> listener) {
        listeners.remove(listener);
    }

    public void sendEvent(int code, int param) {
        for (BiConsumer<Integer, Integer> listener : listeners) listener.accept(code, param);
    }

    /** Writes a new file into the folder and announces it as a newly taken photo. */
    public void addFile(String name, byte[] content) {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), content);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        CameraObject object;
        synchronized (this) {
            object = put(nextHandle, name, formatOf(name), file);
        }
        announce(object);
    }

    /** Picks up files put into the folder from outside and announces them. */
    public void scan() {
        scan(true);
    }

    public synchronized CameraObject object(int handle) {
        return objects.get(handle);
    }

    public static int formatOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return FORMAT_JPEG;
        if (lower.endsWith(".cr2")) return 0xB103;
        if (lower.endsWith(".cr3")) return 0xB108;
        return FORMAT_UNDEFINED;
    }

    /** Runs one operation; {@code dataIn} is the data phase sent by the initiator, if any. */
    public Reply handle(int opCode, int[] params, byte[] dataIn) {
        int[] call = new int[params.length + 1];
        call[0] = opCode;
        System.arraycopy(params, 0, call, 1, params.length);
        received.add(call);
        int p0 = params.length > 0 ? params[0] : 0;
        switch (opCode) {
            case 0x1001: return new Reply(OK, new int[0], deviceInfo());
            case 0x1002: // OpenSession
            case 0x1003: // CloseSession
            case 0x9114: // Canon SetRemoteMode
            case 0x9117: // Canon TransferComplete
            case 0x911D: // Canon RequestDevicePropValue
            case 0x913D:
                return reply(OK);
            case 0x1004:
                if (unpaired) return reply(DEVICE_BUSY);
                return new Reply(OK, new int[0], u32Array(STORAGE_ID));
            case 0x1007: return objectHandles(p0, params.length > 1 ? params[1] : 0);
            case 0x1008: {
                CameraObject object = object(p0);
                return object == null ? reply(INVALID_OBJECT_HANDLE) : new Reply(OK, new int[0], objectInfo(object));
            }
            case 0x1009:
            case 0x101B: return objectData(p0, params);
            case 0x9115: // Canon SetEventMode: the next GetEvent reports the properties
                synchronized (this) { reportProperties = true; }
                return reply(OK);
            case 0x9116: return new Reply(OK, new int[0], eventRecords());
            case 0x911B: uiLocked = true; return reply(OK);
            case 0x911C: uiLocked = false; return reply(OK);
            case 0x9186: { // Canon GetWFTData
                byte[] blob = wftSets.get(p0);
                return blob == null ? reply(GENERAL_ERROR) : new Reply(OK, new int[0], blob.clone());
            }
            case 0x9187: // Canon SetWFTData
                if (dataIn == null) return reply(INVALID_PARAMETER);
                wftSets.put(p0, dataIn.clone());
                return reply(OK);
            case 0x9188: activatedSet = p0; return reply(OK);
            case 0x91BA: wftSets.remove(params.length > 1 ? params[1] : 0); return reply(OK);
            case 0x952B: { // Nikon: pairing code as a count and one byte per digit
                byte[] digits = pairingCode.getBytes(StandardCharsets.US_ASCII);
                return new Reply(OK, new int[0], le(4 + digits.length).putInt(digits.length).put(digits).array());
            }
            case 0x935A: // Nikon: the phone shows the code, and the user accepts it on the camera at once
                unpaired = false;
                sendEvent(EVENT_NIKON_PAIRED, 0);
                return reply(OK);
            default: return reply(OPERATION_NOT_SUPPORTED);
        }
    }

    private static Reply reply(int code) {
        return new Reply(code, new int[0], null);
    }

    private synchronized void scan(boolean announce) {
        List<File> files = new ArrayList<>();
        collect(folder, files);
        List<String> known = new ArrayList<>();
        for (CameraObject object : objects.values()) known.add(object.file.getAbsolutePath());
        files.sort(null);
        for (File file : files) {
            if (known.contains(file.getAbsolutePath())) continue;
            String name = folder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
            CameraObject object = put(nextHandle, name, formatOf(name), file);
            if (announce) announce(object);
        }
    }

    private static void collect(File dir, List<File> into) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, into);
            else into.add(child);
        }
    }

    private CameraObject put(int handle, String name, int format, File file) {
        CameraObject object = new CameraObject(handle, name, format, file);
        objects.put(handle, object);
        nextHandle = Math.max(nextHandle, handle + 1);
        return object;
    }

    // ObjectAdded on the event channel, and a Canon 0xC181 record for the next GetEvent.
    private void announce(CameraObject object) {
        byte[] name = object.name.getBytes(StandardCharsets.UTF_8);
        int length = (40 + name.length + 1 + 3) & ~3;
        ByteBuffer record = le(length).putInt(length).putInt(0xC181).putInt(object.handle);
        record.putShort(16, (short) object.format);
        record.putInt(28, (int) object.file.length());
        record.position(40);
        record.put(name);
        synchronized (this) {
            eventRecords.write(record.array(), 0, length);
        }
        sendEvent(EVENT_OBJECT_ADDED, object.handle);
    }

    private synchronized byte[] eventRecords() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Integer current = currentSet;
        if (reportProperties && current != null) {
            // PropValueChanged: length, type, property, value
            out.write(le(16).putInt(16).putInt(0xC189).putInt(0xD211).putInt(current).array(), 0, 16);
        }
        reportProperties = false;
        out.write(eventRecords.toByteArray(), 0, eventRecords.size());
        eventRecords.reset();
        out.write(le(8).putInt(8).putInt(0).array(), 0, 8);
        return out.toByteArray();
    }

    private synchronized Reply objectHandles(int storageId, int format) {
        if (storageId != STORAGE_ID && storageId != 0xFFFFFFFF) return reply(INVALID_STORAGE_ID);
        List<Integer> handles = new ArrayList<>();
        for (CameraObject object : objects.values()) {
            if (format == 0 || format == object.format) handles.add(object.handle);
        }
        int[] array = new int[handles.size()];
        for (int i = 0; i < array.length; i++) array[i] = handles.get(i);
        return new Reply(OK, new int[0], u32Array(array));
    }

    private Reply objectData(int handle, int[] params) {
        CameraObject object = object(handle);
        if (object == null) return reply(INVALID_OBJECT_HANDLE);
        byte[] content;
        try {
            content = Files.readAllBytes(object.file.toPath());
        } catch (IOException e) {
            return reply(GENERAL_ERROR);
        }
        if (params.length < 3) return new Reply(OK, new int[0], content);
        // GetPartialObject: offset, max bytes; the response parameter is the count sent
        int from = (int) Math.min(params[1] & 0xffffffffL, content.length);
        int to = (int) Math.min(from + (params[2] & 0xffffffffL), content.length);
        return new Reply(OK, new int[]{to - from}, Arrays.copyOfRange(content, from, to));
    }

    private byte[] deviceInfo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean canon = manufacturer.toLowerCase().contains("canon");
        boolean nikon = manufacturer.toLowerCase().contains("nikon");
        out.write(le(8).putShort((short) 100).putInt(canon ? 11 : nikon ? 10 : 6).putShort((short) 100).array(), 0, 8);
        writeString(out, "");
        out.write(0);
        out.write(0); // functional mode
        writeU16Array(out, operations);
        writeU16Array(out, events);
        writeU16Array(out, new int[0]); // device properties
        writeU16Array(out, new int[0]); // capture formats
        writeU16Array(out, new int[]{FORMAT_JPEG});
        writeString(out, manufacturer);
        writeString(out, model);
        writeString(out, version);
        writeString(out, serial);
        return out.toByteArray();
    }

    private static byte[] objectInfo(CameraObject object) {
        ByteBuffer head = le(52).putInt(STORAGE_ID).putShort((short) object.format).putShort((short) 0)
                .putInt((int) object.file.length());
        // thumb format and size, thumb and image dimensions, bit depth, parent, association, sequence
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.array(), 0, 52);
        writeString(out, object.name);
        writeString(out, "20260101T120000");
        writeString(out, "20260101T120000");
        writeString(out, "");
        return out.toByteArray();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] u32Array(int... values) {
        ByteBuffer buffer = le(4 + 4 * values.length).putInt(values.length);
        for (int value : values) buffer.putInt(value);
        return buffer.array();
    }

    private static void writeU16Array(ByteArrayOutputStream out, int[] values) {
        ByteBuffer buffer = le(4 + 2 * values.length).putInt(values.length);
        for (int value : values) buffer.putShort((short) value);
        out.write(buffer.array(), 0, buffer.capacity());
    }

    // PTP string: a count byte (characters plus the terminating zero) and UTF-16LE characters.
    private static void writeString(ByteArrayOutputStream out, String text) {
        if (text.isEmpty()) {
            out.write(0);
            return;
        }
        ByteBuffer buffer = le(1 + 2 * (text.length() + 1)).put((byte) (text.length() + 1));
        for (int i = 0; i < text.length(); i++) buffer.putChar(text.charAt(i));
        out.write(buffer.array(), 0, buffer.capacity());
    }
}
