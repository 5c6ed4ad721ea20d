/*
 * Speaks PTP over TCP to a camera. connect opens a command socket and an event socket, and starts
 * a background thread that turns event packets into int pairs on eventQueue. runSession then opens
 * the PTP session and reads the device info. It may run a pairing exchange, and then loops: it
 * drains eventQueue, polls vendor event records or object listings, and retries failed objects.
 * Every operation goes through the synchronized transact or sendObject, which share transactionId,
 * input, output and readBuffer, so connect must run first. New handles flow through
 * processObjectAdded, which fetches object info, cleans a filename, downloads into the listener's
 * storage directory and records the handle in pendingHandles; close ends everything by closing
 * both sockets.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * PTP/IP client over TCP: a command channel plus an event channel to the camera.
 * New objects reported by the camera are downloaded into the listener's storage directory.
 */
public final class CameraPtpSession {

    /**
     * Incremented by each transact and sendObject call to number requests; runSession resets it to
     * 0 before OpenSession.
     */
    public int transactionId = 0;
    /**
     * Set only by close(); connect checks it after creating each socket so a close that races the
     * handshake still takes effect.
     */
    public volatile boolean stopped = false;
    public volatile Socket commandSocket;
    public volatile Socket eventSocket;

    public final String host;
    public final byte[] clientGuid;
    public final String clientName;
    /**
     * Receives progress events, decides through wants() which objects to download, supplies the
     * storage directory and takes finished files through store().
     */
    public final PairingReporter listener;
    /**
     * Handles already handled or in progress, supplied by the caller and changed here; add()
     * returning false is how processObjectAdded spots a duplicate, and retryLater removes a handle
     * so it can be processed again.
     */
    public final Set<Integer> pendingHandles;

    // Events read by the event-channel thread: {eventCode, firstParam}; {-1, 0} when the channel is gone.
    public final LinkedBlockingQueue<int[]> eventQueue = new LinkedBlockingQueue<>();
    public volatile boolean running = false; // event channel is up and the session has not been closed

    /**
     * Filled from GetDeviceInfo in runSession; model drives getCameraQuirks and manufacturer
     * decides whether the pairing step runs.
     */
    public String manufacturer = "";
    public String model = "";
    /**
     * Operation codes the camera lists in its device info; empty until runSession reads it, so
     * every contains check made earlier is false.
     */
    public Set<Integer> supportedOps = Collections.emptySet();

    /**
     * Used for both the command and the event connection.
     */
    private static final int PTP_IP_PORT = 15_740;
    /**
     * Milliseconds: connect attempts, command reads after the handshake, and event reads during
     * the handshake only.
     */
    private static final int CONNECT_TIMEOUT = 5_000;
    private static final int READ_TIMEOUT = 30_000;
    private static final int EVENT_TIMEOUT = 10_000;
    /**
     * Bytes requested per GetPartialObject call, 1 MiB.
     */
    private static final int PARTIAL_CHUNK = 1_048_576;
    /**
     * Largest payload readBytes will allocate, 16 MiB.
     */
    private static final int MAX_PACKET = 16 * 1024 * 1024;
    private static final int XFER_CHUNK = 65_536;
    /**
     * Scratch buffer reused by drain for every read; sinks see it only during their call and must
     * copy what they keep.
     */
    public final byte[] readBuffer = new byte[XFER_CHUNK];
    private static final int MAX_RETRIES = 10;

    // Objects whose info or download failed, retried on the next loop cycle.
    public final LinkedHashMap<Integer, ObjectInfo> pendingInfos = new LinkedHashMap<>();
    /**
     * Failure count per handle, cleared on a successful download or when retryLater gives up.
     */
    public final HashMap<Integer, Integer> retryCounts = new HashMap<>();

    public CameraPtpSession(String host, byte[] clientGuid, String clientName, PairingReporter listener,
                            Set<Integer> pendingHandles) {
        this.host = host;
        this.clientGuid = clientGuid;
        this.clientName = clientName;
        this.listener = listener;
        this.pendingHandles = pendingHandles;
    }

    /**
     * Blocks until exactly length bytes arrive; readFully throws EOFException if the stream ends
     * first. Lengths over MAX_PACKET go to NoSuchElements.fail instead of being allocated.
     */
    public static byte[] readBytes(DataInputStream stream, long length) throws IOException {
        if (length <= MAX_PACKET) {
            byte[] bytes = new byte[(int) length];
            stream.readFully(bytes);
            return bytes;
        }
        NoSuchElements.fail("bad packet length " + length);
        return null;
    }

    /** Reads a zero-terminated single-byte string from {@code start} up to {@code end}; null when blank. */
    public static String readCString(ByteBuffer buffer, int start, int end) {
        StringBuilder builder = new StringBuilder();
        for (; start < end; start++) {
            // The absolute get leaves the buffer position untouched, so callers can keep walking
            // records; masking with 0xff maps each byte to a char from 0 to 255.
            int value = buffer.get(start) & 0xff;
            if (value == 0) {
                break;
            }
            builder.append((char) value);
        }
        String text = builder.toString();
        // Blank text, including an empty range where start is already at or past end, gives null
        // rather than an empty string.
        if (!StringsKt.isBlank(text)) {
            return text;
        }
        return null;
    }

    /** Reads a PTP/IP packet header: (packet type, payload length). */
    public static Pair<Integer, Long> readHeader(DataInputStream stream) throws IOException {
        byte[] header = new byte[8];
        stream.readFully(header);
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        // The length field counts the 8 header bytes too and is read unsigned; a value of 20 gives
        // a 12-byte payload. Values under 8 go to NoSuchElements.fail.
        long length = buffer.getInt() & 0xffffffffL;
        int type = buffer.getInt();
        if (length >= 8L) {
            return new Pair<>(type, length - 8L);
        }
        NoSuchElements.fail("bad packet length " + length);
        return null;
    }

    /**
     * Every multi-byte PTP/IP field is little-endian, so each buffer built here uses this order.
     */
    public static ByteBuffer allocateLe(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** PTP string: a count byte followed by that many UTF-16 characters. */
    public static String readUtf16String(ByteBuffer buffer) {
        // An exhausted buffer yields an empty string instead of throwing, so trailing strings such
        // as the model may be absent.
        if (!buffer.hasRemaining()) {
            return "";
        }
        int count = buffer.get() & 0xff;
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < count; index++) {
            // Each character takes two bytes in the buffer's order, little-endian for every buffer
            // built here; NULs are dropped, so a count of 3 holding 'A', 'B', 0 gives "AB".
            char ch = buffer.getChar();
            if (ch != '\0') {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Reads a header and then exactly its payload; the packet type is not checked here.
     */
    public static Pair<Integer, byte[]> readPacket(DataInputStream stream) throws IOException {
        Pair<Integer, Long> header = readHeader(stream);
        int type = header.getFirst();
        long length = header.getSecond();
        return new Pair<>(type, readBytes(stream, length));
    }

    public static void writePacket(OutputStream stream, int type, byte[] body) throws IOException {
        // The length field includes the 8-byte header: a 10-byte body goes out as 18 bytes with 18
        // in the first field, header and body in one write.
        stream.write(allocateLe(body.length + 8).putInt(body.length + 8).putInt(type).put(body).array());
        stream.flush();
    }

    public static ArrayList<Integer> readU16Array(ByteBuffer buffer) {
        // A 32-bit count comes first, followed by that many 16-bit values read unsigned.
        int count = buffer.getInt();
        // The initial capacity is capped by what the buffer can still hold, so a bogus count
        // cannot force a huge allocation; the loop still reads count entries and throws
        // BufferUnderflowException if the data runs out.
        ArrayList<Integer> list = new ArrayList<>(Math.max(0, Math.min(count, buffer.remaining() / 2)));
        for (int index = 0; index < count; index++) {
            list.add(buffer.getShort() & 0xffff);
        }
        return list;
    }

    /**
     * Reads the camera's pending event records (0x9116) and handles every reported object.
     * With {@code markOnly} the objects are only recorded as handled. Returns false when the camera
     * answers 0x2019 (busy); other PTP errors count as success.
     */
    public final boolean readObjectAddedEvents(boolean markOnly) {
        ByteBuffer buffer;
        try {
            if (false) {
                throw (PairingRejectedException) null;
            }
            // Any failure response from 0x9116 arrives as PairingRejectedException; only busy
            // (0x2019) makes this return false, which runSession counts toward its fallback.
            buffer = request(0x9116);
        } catch (PairingRejectedException err) {
            return err.code != 0x2019;
        }
        // Each record starts with its own length and type; walking stops at the first record
        // shorter than its header, with type 0, or running past the buffer limit.
        while (buffer.remaining() >= 8) {
            int position = buffer.position();
            int length = buffer.getInt();
            int type = buffer.getInt();
            // The cast to long keeps position + length from overflowing int when length is huge.
            if (length < 8 || type == 0 || (long) position + length > buffer.limit()) {
                break;
            }
            // end is the absolute offset of the next record; position(end) at the bottom moves
            // there whatever was read, because every field read uses absolute offsets.
            int end = position + length;
            ObjectInfo info;
            switch (type) {
                // These two types carry the format at +16, the size at +28 once the record reaches
                // 32 bytes, and a name from +40 or +44. A 60-byte 0xC181 record at offset 0 reads
                // its name from 40 to 60; a 20-byte one gets size 0 and a null name.
                case 0xC181:
                case 0xC1A7:
                    if (length >= 18) {
                        info = new ObjectInfo(readCString(buffer, (type == 0xC181 ? 40 : 44) + position, end),
                                buffer.getShort(position + 16) & 0xffff,
                                length >= 32 ? buffer.getInt(position + 28) & 0xffffffffL : 0L, false);
                        break;
                    }
                    info = null;
                    break;
                // A shorter layout: format at +12, size at +20 from 24 bytes on, name from +28;
                // the final argument is true for both types.
                case 0xC186:
                case 0xC1A9:
                    if (length >= 14) {
                        info = new ObjectInfo(readCString(buffer, position + 28, end),
                                buffer.getShort(position + 12) & 0xffff,
                                length >= 24 ? buffer.getInt(position + 20) & 0xffffffffL : 0L, true);
                        break;
                    }
                    info = null;
                    break;
                // These records have no name, so processObjectAdded must get it from
                // GetObjectInfo; the flag is true only for 0xC1B8.
                case 0xC1B6:
                case 0xC1B8:
                    if (length >= 14) {
                        info = new ObjectInfo(null, buffer.getShort(position + 12) & 0xffff,
                                length >= 24 ? buffer.getInt(position + 20) & 0xffffffffL : 0L, type == 0xC1B8);
                        break;
                    }
                    info = null;
                    break;
                default:
                    info = null;
                    break;
            }
            // The handle sits at +8; every accepted record is at least 14 bytes, so the length
            // check always passes for them.
            if (info != null && length >= 12) {
                int handle = buffer.getInt(position + 8);
                if (!markOnly) {
                    processObjectAdded(handle, info);
                } else {
                    pendingHandles.add(handle);
                    if (info.removeFromCamera) {
                        try {
                            transact(0x9117, new int[]{handle}, null);
                        } catch (Throwable ignored) {}
                    }
                }
            }
            ((Buffer) buffer).position(end);
        }
        return true;
    }

    /**
     * Runs the session: opens it, reads the device info, pairs Nikon cameras if needed and then loops
     * over camera events until {@link #close()} or a network/protocol error.
     */
    public final void runSession(boolean noScreenshots, boolean jpegOnly, boolean rethrowOnPair) throws InterruptedException, PairingException, PairingRejectedException {
        // A new session numbers its transactions from 0 again.
        transactionId = 0;
        try {
            if (false) {
                throw (PairingRejectedException) null;
            }
            transact(0x1002, new int[]{1}, null);    // OpenSession
        } catch (PairingRejectedException err) {
            if (err.code != 0x201E) throw err;    // 0x201E: session already open
        }

        ByteBuffer bb = request(0x1001);              // GetDeviceInfo
        // Skips StandardVersion, VendorExtensionID, VendorExtensionVersion, VendorExtensionDesc
        // and FunctionalMode to reach the operations list.
        bb.getShort(); bb.getInt(); bb.getShort(); readUtf16String(bb); bb.getShort();
        supportedOps = CollectionsKt.toSet(readU16Array(bb));
        // Skips the event, device property, capture format and image format lists, which nothing
        // here uses.
        readU16Array(bb); readU16Array(bb); readU16Array(bb); readU16Array(bb);
        manufacturer = readUtf16String(bb);
        model = readUtf16String(bb);

        // Nikon cameras that support 0x952B: if GetStorageIDs is refused, the camera has to be paired first.
        if (StringsKt.contains(manufacturer, "Nikon", true) && supportedOps.contains(0x952B)) {
            try {
                if (false) {
                    throw (PairingRejectedException) null;
                }
                // A PairingRejectedException here is taken as not paired; with rethrowOnPair the
                // caller gets not_paired instead of the pairing exchange.
                transact(0x1004, new int[0], null);
            } catch (PairingRejectedException err) {
                if (rethrowOnPair) { NoSuchElements.fail("not_paired"); return; }
                ByteBuffer cp = request(0x952B);
                // The 0x952B payload is a 32-bit count, then that many bytes shown as characters;
                // the count is capped by the bytes left, so a count of 6 with 6 bytes following
                // gives a six-character code for the listener.
                String code = CollectionsKt.joinToString(RangesKt.until(0, Math.min(cp.getInt(), cp.remaining())),
                        "", "", "", -1, "...", index -> String.valueOf((char) (cp.get() & 0xff)));
                listener.event("pair", MapUtils.mapOf(new Pair<>("code", code)));
                // Sent once the code has reached the listener; the loop below then watches
                // eventQueue for the outcome.
                transact(0x935A, new int[]{0x2001}, null);
                // Wait up to three minutes for the camera to report the pairing result.
                long deadline = System.currentTimeMillis() + 180_000L;
                // Polls once a second, so a close() that clears running ends the wait within about
                // a second; 0x4008 reports paired and the -1 sentinel means the reader thread
                // stopped, and both end the session with PairingException.
                while (running && System.currentTimeMillis() < deadline) {
                    int[] evt = eventQueue.poll(1L, TimeUnit.SECONDS);
                    if (evt == null) continue;
                    if (evt[0] == 0x4008) { PairingReporter.report(listener, "paired"); throw new PairingException(); }
                    if (evt[0] == -1) throw new PairingException();               // event channel is gone
                }
                // Leaving the loop without an event means either close() cleared running or the
                // 180,000 ms deadline passed.
                if (!running) NoSuchElements.fail("closed"); else NoSuchElements.fail("pair_timeout");
                return;
            }
        }

        listener.event("connected", MapUtils.mapOf(new Pair[]{
                new Pair<>("manufacturer", manufacturer), new Pair<>("model", model)}));

        // When deepSync is true, objects already on the camera at connect time are only marked as
        // handled by the two calls below, and only objects appearing later are downloaded.
        boolean deepSync = !noScreenshots && !jpegOnly;

        boolean canEvents = supportedOps.contains(0x9116);
        if (canEvents) {
            // These setup operations are best effort, and failures are swallowed so a camera that
            // refuses one still reaches the loop. 0x9114 takes its parameter from getCameraQuirks,
            // which needs model, read above.
            try { transact(0x9114, new int[]{getCameraQuirks()}, null); } catch (Throwable ignored) {}
            try { transact(0x9115, new int[]{1}, null); } catch (Throwable ignored) {}
            if (supportedOps.contains(0x913D)) {
                try { transact(0x913D, new int[]{0x1FFF}, null); } catch (Throwable ignored) {}
            }
            readObjectAddedEvents(deepSync);
        }
        refreshObjects(deepSync);
        // Both timers start now, so the first fallback listing and the first 0x911D poll each wait
        // their full interval.
        long lastRecovery = System.currentTimeMillis();
        // Consecutive polls of the event records that found the camera busy.
        int deadCycles = 0;
        long lastPropDescPoll = lastRecovery;

        while (running) {
            // With vendor events the shorter 700 ms wait makes the 0x9116 poll below run at least
            // that often even when nothing is queued.
            int[] queued = eventQueue.poll(canEvents ? 700L : 1000L, TimeUnit.MILLISECONDS);
            // close() may clear running during the wait; checking again avoids another round of
            // camera traffic after close.
            if (!running) break;
            boolean storeChanged;
            if (queued == null) {
                storeChanged = false;
            } else if (queued[0] == -1) {
                NoSuchElements.fail("event channel closed"); return;
            } else {
                // For ObjectAdded the first parameter is the handle; info stays null, so the name
                // must come from GetObjectInfo. Events 0x4004 and 0x400D only trigger a fresh
                // listing below.
                if (queued[0] == 0x4002) processObjectAdded(queued[1], null);   // ObjectAdded
                storeChanged = queued[0] == 0x4004 || queued[0] == 0x400D;
            }
            if (!pendingInfos.isEmpty()) {
                // Copied and cleared before retrying because processObjectAdded can call
                // retryLater, which puts into pendingInfos; changing the live map while iterating
                // it would throw ConcurrentModificationException. Entries that fail again land
                // back in the emptied map for the next cycle.
                ArrayList<Pair<Integer, ObjectInfo>> retries = new ArrayList<>(pendingInfos.size());
                for (Map.Entry<Integer, ObjectInfo> entry : pendingInfos.entrySet()) {
                    retries.add(new Pair<>(entry.getKey(), entry.getValue()));
                }
                pendingInfos.clear();
                for (Pair<Integer, ObjectInfo> retry : retries) {
                    processObjectAdded(retry.getFirst(), retry.getSecond());
                }
            }
            long now = System.currentTimeMillis();
            // While polling works, 0x9116 replaces object listings; ten busy answers in a row
            // switch to the fallback branch for good, because deadCycles is never reset once that
            // branch stops calling it.
            if (canEvents && deadCycles < 10) {
                if (readObjectAddedEvents(false)) deadCycles = 0;
                else deadCycles++;
            }
            else if (storeChanged || now - lastRecovery > 3000L) {
                // The fallback lists all objects when a store event arrived or more than 3000 ms
                // have passed since the last listing; processObjectAdded skips handles already
                // seen.
                refreshObjects(false);
                lastRecovery = now;
            }
            // 0x911D is sent at most once per 30,000 ms, and its failures are ignored.
            if (canEvents && supportedOps.contains(0x911D) && now - lastPropDescPoll > 30_000L) {
                try { transact(0x911D, new int[0], null); } catch (Throwable ignored) {}
                lastPropDescPoll = now;
            }
        }
    }

    /**
     * Opens the command channel (Init Command Request/Ack) and then the event channel with the
     * connection number from the ack, and starts the event reader thread.
     */
    public final void connect(int soTimeout) throws IOException {
        commandSocket = new Socket();                         // published at once so close() can abort connect
        // Checked after the socket is published: a close() that ran earlier found no socket to
        // close, so this flag is what stops the connect.
        if (stopped) {
            try { commandSocket.close(); } catch (Throwable ignored) {}
            NoSuchElements.fail("closed");
            return;
        }
        commandSocket.setTcpNoDelay(true);
        commandSocket.connect(new InetSocketAddress(host, PTP_IP_PORT), CONNECT_TIMEOUT);
        // soTimeout bounds only the handshake read; READ_TIMEOUT replaces it once the ack is in.
        commandSocket.setSoTimeout(soTimeout);
        InputStream commandStream = commandSocket.getInputStream();
        this.input = new DataInputStream(commandStream instanceof BufferedInputStream
                ? (BufferedInputStream) commandStream : new BufferedInputStream(commandStream, 65536));
        this.output = commandSocket.getOutputStream();

        // Init Command Request: GUID, zero-terminated UTF-16 name, protocol version 1.0
        ByteBuffer nameBuffer = allocateLe((clientName.length() + 1) * 2);
        for (int index = 0; index < clientName.length(); index++) {
            nameBuffer.putChar(clientName.charAt(index));
        }
        nameBuffer.putChar('\0');
        // The version is two little-endian shorts, minor 0 then major 1, which read together as
        // the 32-bit value 0x00010000.
        byte[] body = ArraysKt.plus(ArraysKt.plus(clientGuid, nameBuffer.array()),
                allocateLe(4).putShort((short) 0).putShort((short) 0x0001).array());
        writePacket(output, 1, body);
        PairingReporter.report(listener, "confirm");

        Pair<Integer, byte[]> ack = readPacket(input);
        if (ack.getFirst() == 5) {                           // Init Fail
            // The reason is negated so these codes cannot collide with the positive PTP response
            // codes carried by the same exception type; reason 1 maps to busy_other_host, and a
            // missing reason gives init_fail_0.
            int reason = ack.getSecond().length >= 4
                    ? ByteBuffer.wrap(ack.getSecond()).order(ByteOrder.LITTLE_ENDIAN).getInt() : 0;
            throw new PairingRejectedException(-reason,
                    reason == 1 ? "busy_other_host" : "init_fail_" + reason); }
        if (ack.getFirst() != 2 || ack.getSecond().length < 4) {
            NoSuchElements.fail("unexpected init answer " + ack.getFirst()); return;
        }
        // The first 4 bytes of the ack are the connection number, which the event channel must
        // present to be tied to this command channel.
        int cmdConn = ByteBuffer.wrap(ack.getSecond()).order(ByteOrder.LITTLE_ENDIAN).getInt();

        commandSocket.setSoTimeout(READ_TIMEOUT);
        // Event channel
        eventSocket = new Socket();
        if (stopped) {
            try { eventSocket.close(); } catch (Throwable ignored) {}
            NoSuchElements.fail("closed");
            return;
        }
        eventSocket.setTcpNoDelay(true);
        eventSocket.connect(new InetSocketAddress(host, PTP_IP_PORT), CONNECT_TIMEOUT);
        eventSocket.setSoTimeout(EVENT_TIMEOUT);
        InputStream eventStream = eventSocket.getInputStream();
        DataInputStream eventIn = new DataInputStream(eventStream instanceof BufferedInputStream
                ? (BufferedInputStream) eventStream : new BufferedInputStream(eventStream, 8192));
        OutputStream eventOut = eventSocket.getOutputStream();
        // The Init Event Request carries only that connection number; the camera answers with type
        // 4 on success.
        byte[] eventBody = allocateLe(4).putInt(cmdConn).array();
        writePacket(eventOut, 3, eventBody);

        int eventAck = readPacket(eventIn).getFirst();
        if (eventAck != 4) {
            NoSuchElements.fail("event channel refused (" + eventAck + ")"); return;
        }

        eventSocket.setSoTimeout(0);                          // the event reader waits without a timeout
        running = !stopped;                                   // close() may have run in the meantime
        if (running) {
            Thread eventThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            Pair<Integer, byte[]> packet = readPacket(eventIn);
                            // Other packet types are still read in full by readPacket, so skipping
                            // them keeps the stream aligned.
                            if (packet.getFirst() != 8) continue;    // Event packet
                            ByteBuffer eb = ByteBuffer.wrap(packet.getSecond()).order(ByteOrder.LITTLE_ENDIAN);
                            // The event payload is code (2 bytes), transaction id (4), then
                            // parameters; after getShort the position is 2, so position + 4 is
                            // offset 6, the first parameter, present only when 8 or more bytes
                            // remain.
                            int code = eb.getShort() & 0xFFFF;
                            eventQueue.offer(new int[]{code, eb.remaining() >= 8 ? eb.getInt(eb.position() + 4) : 0});
                        }
                    } catch (Throwable ignored) {
                        running = false;
                        eventQueue.offer(new int[]{-1, 0});
                    }
                }
            }, "ptpip-events");
            eventThread.start();
        } else NoSuchElements.fail("closed");
    }

    /**
     * Command-channel streams set by connect; transact and sendObject treat null as closed.
     */
    public DataInputStream input;
    public OutputStream output;

    /** Parameter for operation 0x9114, chosen by camera model. */
    public final int getCameraQuirks() {
        // Exact model strings are checked first, so the first one returns 1 before the prefix test
        // could give it 21.
        if (model.equals("Canon EOS M6 Mark II")) return 1;
        if (model.equals("Canon PowerShot SX720 HS") || model.equals("Canon PowerShot SX600 HS")) return 17;
        // Because && binds tighter than ||, the first prefix returns 21 on its own, while the
        // other three prefixes also need 0x9128 in supportedOps; every other model gets 1.
        if (model.startsWith("Canon EOS M") || (model.startsWith("Canon PowerShot SX")
                        || model.startsWith("Canon PowerShot G") || model.startsWith("Canon Digital IXUS"))
                && supportedOps.contains(0x9128)) return 21;
        return 1;
    }

    /** Closes both sockets, which also aborts any blocked connect, read or write. */
    public final void close() {
        // stopped is set before the sockets close so a connect in progress sees it after its next
        // socket creation; clearing running ends the runSession loop within one poll interval.
        stopped = true;
        running = false;
        try {
            Socket socket = eventSocket;
            // Each field is read once into a local, so the null check and the close act on the
            // same socket even if the field changes.
            if (socket != null) socket.close();
        } catch (Throwable ignored) {}
        try {
            Socket socket = commandSocket;
            if (socket != null) socket.close();
        } catch (Throwable ignored) {}
    }

    /** Lists the object handles of every storage; with {@code markOnly} they are only recorded as handled. */
    public final void refreshObjects(boolean markOnly) {
        List<Integer> storageIds;
        try {
            ByteBuffer buffer = request(0x1004);          // GetStorageIDs
            // Both lists are a 32-bit count followed by 32-bit entries; capacities are capped by
            // the remaining bytes as in readU16Array.
            int count = buffer.getInt();
            storageIds = new ArrayList<>(Math.max(0, Math.min(count, buffer.remaining() / 4)));
            for (int index = 0; index < count; index++) {
                storageIds.add(buffer.getInt());
            }
        } catch (Throwable e) {
            // A refused GetStorageIDs ends the refresh quietly; any other failure, such as a
            // dropped connection, propagates to the caller.
            if (!(e instanceof PairingRejectedException)) throw e;
            return;
        }
        for (int storageId : storageIds) {
            ArrayList<Integer> handles;
            try {
                if (false) {
                    throw (PairingRejectedException) null;
                }
                // A storage that refuses its listing is skipped while the others are still listed.
                ByteBuffer buffer = request(0x1007, storageId, 0, 0);   // GetObjectHandles
                int count = buffer.getInt();
                handles = new ArrayList<>(Math.max(0, Math.min(count, buffer.remaining() / 4)));
                for (int index = 0; index < count; index++) {
                    handles.add(buffer.getInt());
                }
            } catch (PairingRejectedException err) {
                continue;
            }
            // Duplicates are harmless, since processObjectAdded returns early for handles already
            // in pendingHandles.
            for (int handle : handles) {
                if (markOnly) {
                    pendingHandles.add(handle);
                    continue;
                }
                processObjectAdded(handle, null);
            }
        }
    }

    /** Runs one PTP operation on the command channel; data-phase payload goes to {@code dataSink}. */
    public final synchronized int[] transact(int opCode, int[] params, Function2<byte[], Integer, Unit> dataSink) {
        try {
            OutputStream out = output;
            if (out == null) throw new IOException("closed");
            DataInputStream src = input;
            if (src == null) throw new IOException("closed");
            // The method holds the session lock, so transaction ids stay unique and one caller's
            // packets never interleave with another's.
            int tid = transactionId++;
            // The request body is the data-phase field (1 here, 2 in sendObject), a 16-bit opcode,
            // the transaction id and 32-bit parameters; one parameter gives 4 + 2 + 4 + 4 = 14
            // bytes.
            ByteBuffer req = allocateLe(params.length * 4 + 10)
                    .putInt(1).putShort((short) opCode).putInt(tid);
            for (int p : params) req.putInt(p);
            writePacket(out, 6, req.array());

            long pktLen;
            // Reads packets until the Operation Response; a Start Data packet (type 9) falls into
            // the discard branch, so only Data and End Data payloads reach the sink.
            while (true) {
                Pair<Integer, Long> header = readHeader(src);
                int pktType = header.getFirst();
                pktLen = header.getSecond();
                if (pktType == 7) break;                        // Operation Response
                if (pktType != 10 && pktType != 12) {           // not Data / End Data
                    if (pktType != 13) {
                        drain(src, pktLen, null);
                        continue;
                    }
                    drain(src, pktLen, null);                   // Probe Request: answer with Probe Response
                    writePacket(out, 14, new byte[0]);
                    continue;
                }
                // Each Data or End Data payload begins with the transaction id, dropped here; the
                // rest goes to dataSink, or is discarded when dataSink is null.
                if (pktLen >= 4L) {
                    src.readInt();                              // TransactionID
                    drain(src, pktLen - 4L, dataSink);
                    continue;
                }
                drain(src, pktLen, null);
            }

            // The response payload is the code (2 bytes), the transaction id (4) and whole 32-bit
            // parameters after that; a 14-byte payload gives two parameters.
            ByteBuffer resp = ByteBuffer.wrap(readBytes(src, pktLen)).order(ByteOrder.LITTLE_ENDIAN);
            int code = resp.getShort() & 0xFFFF;
            resp.getInt();                                      // TransactionID
            int[] responseParams = new int[resp.remaining() / 4];
            for (int index = 0; index < responseParams.length; index++) {
                responseParams[index] = resp.getInt();
            }
            // Any code other than 0x2001 is thrown as PairingRejectedException carrying the code,
            // which callers test for the busy and already-open cases.
            if (code != 0x2001) {
                throw new PairingRejectedException(code,
                        String.format("0x%04x \u2192 0x%04x", opCode, code));
            }
            return responseParams;
        } catch (Throwable thrown) {
            // IOException and the exception above leave undeclared through sneakyThrow, which is
            // how callers can catch PairingRejectedException from a method that declares nothing.
            throw sneakyThrow(thrown);
        }
    }

    /** Runs an operation and returns its whole data phase as a little-endian buffer. */
    public final ByteBuffer request(int opCode, int... args) {
        // Copies every chunk out of the shared readBuffer before the next read overwrites it; an
        // operation with no data phase yields an empty buffer.
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        transact(opCode, args, (chunk, n) -> {
            buf.write(chunk, 0, n);
            return Unit.INSTANCE;
        });
        return ByteBuffer.wrap(buf.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Runs an operation with a data phase sent to the camera and returns the response parameters. */
    public final synchronized int[] sendObject(int opCode, int[] params, byte[] data) throws IOException {
        OutputStream out = output;
        if (out == null) throw new IOException("closed");
        DataInputStream src = input;
        if (src == null) throw new IOException("closed");
        // Mirrors transact, except that the data-phase field is 2 and the payload travels from
        // here to the camera.
        int tid = transactionId++;
        ByteBuffer req = allocateLe(params.length * 4 + 10)
                .putInt(2).putShort((short) opCode).putInt(tid);
        for (int p : params) { req.putInt(p); }
        writePacket(out, 6, req.array());

        // Start Data with the total length
        byte[] startData = allocateLe(12).putInt(tid).putLong(data.length).array();
        writePacket(out, 9, startData);

        // Data packets of up to XFER_CHUNK bytes, the last one as End Data
        int offset = 0;
        while (true) {
            // For example, 150,000 bytes go out as Data 65,536, Data 65,536 and End Data 18,928;
            // an empty array still sends one End Data holding only the transaction id.
            int end = Math.min(XFER_CHUNK, data.length - offset) + offset;
            boolean last = end >= data.length;
            int type = last ? 12 : 10;
            byte[] body = ArraysKt.plus(allocateLe(4).putInt(tid).array(), Arrays.copyOfRange(data, offset, end));
            writePacket(out, type, body);
            if (last) break;
            offset = end;
        }

        long pktLen;
        while (true) {
            Pair<Integer, Long> header = readHeader(src);
            int pktType = header.getFirst();
            pktLen = header.getSecond();
            if (pktType == 7) break;
            // Anything else the camera sends is read and discarded; only probes get an answer.
            if (pktType != 13) { drain(src, pktLen, null); continue; }
            drain(src, pktLen, null);
            writePacket(out, 14, new byte[0]);
        }
        ByteBuffer resp = ByteBuffer.wrap(readBytes(src, pktLen)).order(ByteOrder.LITTLE_ENDIAN);
        int code = resp.getShort() & 0xFFFF;
        resp.getInt();
        int[] respParams = new int[resp.remaining() / 4];
        for (int index = 0; index < respParams.length; index++) {
            respParams[index] = resp.getInt();
        }
        if (code != 0x2001) {
            throw new PairingRejectedException(code, String.format("0x%04x \u2192 0x%04x", opCode, code));
        }
        return respParams;
    }

    /** Reads {@code remaining} bytes from {@code src}; passes them to {@code sink} or discards them when it is null. */
    public final void drain(DataInputStream src, long remaining, Function2<byte[], Integer, Unit> sink) throws IOException {
        while (remaining > 0L) {
            // read may return fewer bytes than asked, so the loop counts down what actually
            // arrived, at most 65,536 bytes per call.
            int read = src.read(readBuffer, 0, (int) Math.min(remaining, readBuffer.length));
            // A stream that ends before remaining reaches zero is an error, never a short result.
            if (read < 0) throw new EOFException("data cut");
            Function2<byte[], Integer, Unit> s = sink;
            // The sink gets the shared buffer and the count read, and must copy the bytes before
            // it returns.
            if (s != null) s.invoke(readBuffer, read);
            remaining -= read;
        }
    }

    /**
     * Downloads an object into {@code file}: with {@code partial} and a known size in
     * PARTIAL_CHUNK pieces via GetPartialObject, otherwise in one GetObject.
     */
    public final void downloadObject(int handle, long size, File file, boolean partial) {
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // GetObject streams the whole object in one operation; it runs when partial is off
                // or the size is unknown (0).
                if (!partial || size <= 0L) {
                    transact(0x1009, new int[]{handle}, (chunk, n) -> {   // GetObject
                        try {
                            fos.write(chunk, 0, n);
                        } catch (IOException e) {
                            throw sneakyThrow(e);
                        }
                        return Unit.INSTANCE;
                    });
                } else {
                    long received;
                    for (long offset = 0L; offset < size; offset += received) {
                        long[] got = {0L};
                        // For example, a size of 2,500,000 fetches 1,048,576 bytes at offset 0,
                        // 1,048,576 at 1,048,576 and 402,848 at 2,097,152.
                        int wantTotal = (int) Math.min(size - offset, PARTIAL_CHUNK);
                        transact(0x101B, new int[]{handle, (int) offset, wantTotal}, (chunk, n) -> {  // GetPartialObject
                            try {
                                fos.write(chunk, 0, n);
                            } catch (IOException e) {
                                throw sneakyThrow(e);
                            }
                            got[0] += n;
                            return Unit.INSTANCE;
                        });
                        // The offset advances by what actually arrived, so a short reply is
                        // continued from where it stopped; a reply with no bytes ends the download
                        // with an IOException instead of repeating the same request.
                        received = got[0];
                        if (received == 0L) throw new IOException("partial read stalled");
                    }
                }
            }
        } catch (Throwable thrown) {
            // Camera and file-write failures leave unchanged through sneakyThrow, after
            // try-with-resources has closed the file.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Queues the object for another attempt. After MAX_RETRIES failures it is given up and only
     * marked as handled (and deleted from the camera if requested).
     */
    public final void retryLater(int handle, ObjectInfo info) {
        // Removed first so the handle passes the add check in processObjectAdded when the retry
        // runs.
        pendingHandles.remove(handle);
        int attempt = retryCounts.getOrDefault(handle, 0) + 1;
        // Counts start at 1, so with MAX_RETRIES of 10 the eleventh failure gives up: the handle
        // goes back into pendingHandles so it is not tried again, and 0x9117 is sent if the flag
        // is set.
        if (attempt > MAX_RETRIES) {
            retryCounts.remove(handle);
            pendingHandles.add(handle);
            if (info != null && info.removeFromCamera) {
                try { transact(0x9117, new int[]{handle}, null); } catch (Throwable ignored) {}
            }
            return;
        }
        retryCounts.put(handle, attempt);
        // info may be null, in which case the retry depends on GetObjectInfo again for the name.
        pendingInfos.put(handle, info);
    }

    /** Fetches the object's info, then downloads and stores it if the listener wants it. */
    public final void processObjectAdded(int handle, ObjectInfo info) {
        // add returning false means the handle was already seen; for such duplicates with the flag
        // set, 0x9117 is sent only when no retry is still queued for the handle.
        if (!pendingHandles.add(handle)) {
            if (info != null && info.removeFromCamera && !pendingInfos.containsKey(handle)) {
                try { transact(0x9117, new int[]{handle}, null); } catch (Throwable ignored) {}
            }
            return;
        }
        // Values from the event record are defaults; GetObjectInfo below overrides format and
        // size, and the name when it returns a non-blank one.
        String name = info != null ? info.name : null;
        int format = info != null ? info.format : 0;
        long size = info != null ? info.size : 0L;
        try {
            if (false) {
                throw (PairingRejectedException) null;
            }
            ByteBuffer b = request(0x1008, handle);          // GetObjectInfo
            // Walks the ObjectInfo dataset: storage id, format, protection, size, thumb format,
            // seven 32-bit fields, association type, association description and sequence number,
            // which puts the filename at byte 52.
            b.getInt();
            format = b.getShort() & 0xFFFF;
            b.getShort();
            size = b.getInt() & 0xFFFFFFFFL;
            b.getShort();
            for (int index = 0; index < 7; index++) {
                b.getInt();
            }
            b.getShort();
            b.getInt();
            b.getInt();
            String realName = readUtf16String(b);
            if (StringsKt.isBlank(realName)) realName = null;
            if (realName != null) name = realName;
        } catch (PairingRejectedException err) {
            // Without a name from either source the object is queued for retry; with a record name
            // the download goes ahead on the record's values.
            if (name == null) { retryLater(handle, info); return; }
        } catch (BufferUnderflowException err) {
            if (name == null) { retryLater(handle, info); return; }
        }
        // Fallback name from the handle in hex: handle 0x1A2B with format 0x3801 gives
        // IMG_00001A2B.JPG, and other formats get .DAT.
        String fullName = name == null
                ? String.format("IMG_%08X.%s", handle, format == 0x3801 ? "JPG" : "DAT") : name;
        // Keeps only the part after the last slash or backslash, so the stored name carries no
        // directory part.
        String afterSlash = StringsKt.substringAfterLast(fullName, '/', fullName);
        String baseName = StringsKt.substringAfterLast(afterSlash, '\\', afterSlash);
        // Control characters and :*?"<>| become underscores, dots and then whitespace are trimmed
        // from both ends, and the result is cut to 120 characters; DCIM/..IMG:1.JPG becomes
        // IMG_1.JPG.
        Pattern pattern = Pattern.compile("[\\x00-\\x1f:*?\"<>|]");
        String cleaned = pattern.matcher(baseName).replaceAll("_");
        String finalName = StringsKt.take(StringsKt.trim((CharSequence) StringsKt.trim(cleaned, '.')).toString(), 120);
        // A name made only of dots or spaces ends up empty and gets photo.jpg.
        if (finalName.length() == 0) finalName = "photo.jpg";

        if (format != 0x3001) {  // skip associations (folders)
            boolean remove = info != null && info.removeFromCamera;
            if (listener.wants(format, finalName)) {
                File dir = new File(listener.getStorageDir(), "camera-wifi");
                dir.mkdirs();
                // The millisecond prefix keeps files of the same name saved at different times
                // apart.
                File target = new File(dir, System.currentTimeMillis() + "-" + finalName);
                try {
                    // GetPartialObject is used only when the object will be removed afterwards and
                    // the camera lists 0x101B; otherwise one GetObject.
                    downloadObject(handle, size, target, remove && supportedOps.contains(0x101B));
                } catch (Exception e) {
                    // The partly written file is deleted and the handle freed; only
                    // PairingRejectedException is queued for retry, and other failures, such as a
                    // lost connection, propagate to runSession.
                    target.delete();
                    pendingHandles.remove(handle);
                    if (!(e instanceof PairingRejectedException)) throw e;
                    retryLater(handle, info);
                    return;
                }
                // Success clears the retry count; 0x9117 goes out after the file is complete and
                // before store() hands it to the listener.
                retryCounts.remove(handle);
                if (remove) {
                    try { transact(0x9117, new int[]{handle}, null); } catch (Throwable ignored) {}
                }
                listener.store(target, finalName, format);
                return;
            }
            // Objects the listener does not want are not downloaded, but 0x9117 is still sent when
            // the flag is set.
            if (remove) {
                try { transact(0x9117, new int[]{handle}, null); } catch (Throwable ignored) {}
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing a checked exception without
        // declaring it; the declared RuntimeException is never returned, so callers can write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
