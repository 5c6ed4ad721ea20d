// Stand-in for a Wi-Fi camera speaking PTP/IP on TCP 127.0.0.1:15740: the Init Command/Event
// handshake (or Init Fail), operation requests with their data phases and responses, and events on
// the event channel, all answered by a PtpResponder over a folder.
package devices;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class PtpIpCamera {
    public static final int PORT = 15740;
    private static final int CHUNK = 65536;

    public final PtpResponder responder;
    /** Answer the next Init Command Requests with Init Fail reason 1 (busy). */
    public volatile boolean busy;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private Thread acceptThread;
    private int connections;

    public PtpIpCamera(PtpResponder responder) {
        this.responder = responder;
    }

    /** Listens on 127.0.0.1:15740 and serves each connection on its own thread. */
    public synchronized PtpIpCamera start() throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        server = socket;
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    sockets.add(client);
                    Thread serve = new Thread(() -> serve(client), "ptpip-camera-conn");
                    serve.setDaemon(true);
                    serve.start();
                }
            } catch (IOException closed) {
                // stop() closed the server socket
            }
        }, "ptpip-camera");
        accept.setDaemon(true);
        accept.start();
        acceptThread = accept;
        return this;
    }

    /** Closes the listening socket and every open connection. */
    public synchronized void stop() {
        try {
            if (server != null) server.close();
            // the port is free only once the blocked accept() has returned
            if (acceptThread != null) acceptThread.join(2000);
        } catch (IOException | InterruptedException ignored) {
        }
        for (Socket socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        sockets.clear();
    }

    private void serve(Socket socket) {
        BiConsumer<Integer, Integer> events = null;
        try {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream out = socket.getOutputStream();
            Packet first = read(in);
            if (first.type == 1) { // Init Command Request
                if (busy) {
                    write(out, 5, le(4).putInt(1).array()); // Init Fail, reason 1
                    return;
                }
                int number;
                synchronized (this) {
                    number = ++connections;
                }
                byte[] name = utf16z(responder.model);
                write(out, 2, le(4 + 16 + name.length + 4).putInt(number).put(new byte[16]).put(name)
                        .putInt(0x00010000).array());
                commands(in, out);
            } else if (first.type == 3) { // Init Event Request
                // The connection number in the Init Event Request body is never read, so any event
                // channel is accepted; PTP/IP ties that channel to the number sent in the Init
                // Command Ack.
                write(out, 4, new byte[0]);
                Object lock = new Object();
                events = (code, param) -> {
                    synchronized (lock) {
                        try {
                            write(out, 8, le(10).putShort((short) (int) code).putInt(0).putInt(param).array());
                        } catch (IOException ignored) {
                        }
                    }
                };
                responder.addListener(events);
                while (in.read() >= 0) {
                    // the initiator sends nothing more on the event channel
                }
            }
        } catch (IOException ignored) {
            // connection gone
        } finally {
            if (events != null) responder.removeListener(events);
            sockets.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void commands(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            Packet request = read(in);
            // Probe Requests are dropped here without the Probe Response that PTP/IP defines for
            // them.
            if (request.type != 6) continue; // Operation Request only
            ByteBuffer body = ByteBuffer.wrap(request.body).order(ByteOrder.LITTLE_ENDIAN);
            int dataPhase = body.getInt();
            int opCode = body.getShort() & 0xffff;
            int tid = body.getInt();
            int[] params = new int[body.remaining() / 4];
            for (int i = 0; i < params.length; i++) params[i] = body.getInt();
            byte[] dataIn = null;
            if (dataPhase == 2) { // Start Data, Data..., End Data from the initiator
                java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
                while (true) {
                    Packet packet = read(in);
                    if (packet.type == 10 || packet.type == 12) data.write(packet.body, 4, packet.body.length - 4);
                    if (packet.type == 12) break;
                }
                dataIn = data.toByteArray();
            }
            PtpResponder.Reply reply = responder.handle(opCode, params, dataIn);
            if (reply.data != null) {
                write(out, 9, le(12).putInt(tid).putLong(reply.data.length).array()); // Start Data
                int offset = 0;
                do {
                    int end = Math.min(offset + CHUNK, reply.data.length);
                    byte[] chunk = le(4 + end - offset).putInt(tid).put(reply.data, offset, end - offset).array();
                    write(out, end == reply.data.length ? 12 : 10, chunk);
                    offset = end;
                } while (offset < reply.data.length);
            }
            ByteBuffer response = le(6 + 4 * reply.params.length).putShort((short) reply.code).putInt(tid);
            for (int param : reply.params) response.putInt(param);
            write(out, 7, response.array());
        }
    }

    private static final class Packet {
        final int type;
        final byte[] body;

        Packet(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static Packet read(DataInputStream in) throws IOException {
        byte[] header = new byte[8];
        in.readFully(header);
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        int length = buffer.getInt();
        int type = buffer.getInt();
        if (length < 8) throw new IOException("bad packet length " + length);
        byte[] body = new byte[length - 8];
        in.readFully(body);
        return new Packet(type, body);
    }

    private static void write(OutputStream out, int type, byte[] body) throws IOException {
        out.write(le(8).putInt(body.length + 8).putInt(type).array());
        out.write(body);
        out.flush();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] utf16z(String text) {
        ByteBuffer buffer = le(2 * (text.length() + 1));
        for (int i = 0; i < text.length(); i++) buffer.putChar(text.charAt(i));
        return buffer.array();
    }

    /**
     * Serves a folder until killed: {@code PtpIpCamera DIR [MANUFACTURER [MODEL]]}. A Nikon asks for
     * pairing first; files dropped into DIR later are announced as new photos.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: PtpIpCamera DIR [MANUFACTURER [MODEL]]");
            System.exit(2);
        }
        String manufacturer = args.length > 1 ? args[1] : "Canon Inc.";
        String model = args.length > 2 ? args[2] : "Canon EOS M50";
        boolean nikon = manufacturer.toLowerCase().contains("nikon");
        PtpResponder responder = nikon
                ? new PtpResponder(new File(args[0]), manufacturer, model, 0x101B, 0x952B, 0x935A)
                : new PtpResponder(new File(args[0]), manufacturer, model, 0x101B, 0x9114, 0x9115, 0x9116,
                        0x9117, 0x911B, 0x911C, 0x9186, 0x9187, 0x9188);
        responder.unpaired = nikon;
        new PtpIpCamera(responder).start();
        System.out.println("PTP/IP camera " + manufacturer + " / " + model + " on 127.0.0.1:" + PORT
                + " serving " + Arrays.toString(new File(args[0]).list()));
        while (true) {
            Thread.sleep(1000);
            responder.scan();
        }
    }
}
