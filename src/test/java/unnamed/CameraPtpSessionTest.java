/*
 * Exercises CameraPtpSession's framing and object handling without a socket. session() feeds the
 * scripted reply packets, joined in order, as input and captures all output, so each test supplies
 * the answers and then decodes what was sent. Packets are little-endian, with a 4-byte length that
 * counts the 8-byte header, then a 4-byte type. The PairingReporter accepts every object and
 * stores into a temp folder. Each stored file is recorded as its name, its size, and whether the
 * file name ends in "-" plus that name.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/** The PTP/IP session's own rules, on scripted command-channel bytes. */
public class CameraPtpSessionTest {
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private final List<String> stored = new ArrayList<>();
    private File dir;

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The length field counts the header: a 6-byte body gives a 14-byte packet.
     */
    private static byte[] packet(int type, byte[] body) {
        return le(body.length + 8).putInt(body.length + 8).putInt(type).put(body).array();
    }

    private static byte[] response(int code) {
        // A type-7 reply whose body is the 16-bit code followed by four zero bytes.
        return packet(7, le(6).putShort((short) code).putInt(0).array());
    }

    /**
     * One complete transfer: a type-9 packet holding a zero int and the size as 64 bits, then a
     * type-12 packet holding a zero int and size zero bytes, then a 0x2001 reply.
     */
    private static byte[] dataThenOk(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(packet(9, le(12).putInt(0).putLong(size).array()));
        out.writeBytes(packet(12, le(4 + size).putInt(0).array()));
        out.writeBytes(response(0x2001));
        return out.toByteArray();
    }

    private CameraPtpSession session(byte[]... answers) throws Exception {
        dir = Files.createTempDirectory("ptpip").toFile();
        PairingReporter listener = new PairingReporter() {
            @Override
            public void event(String name, Map<String, Object> data) {
            }

            @Override
            public boolean wants(int format, String name) {
                return true;
            }

            @Override
            public File getStorageDir() {
                return dir;
            }

            @Override
            public void store(File file, String name, int format) {
                stored.add(name + " " + file.length() + " " + file.getName().endsWith("-" + name));
            }
        };
        CameraPtpSession session = new CameraPtpSession("camera", new byte[16], "test", listener, new HashSet<>());
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        for (byte[] answer : answers) in.writeBytes(answer);
        // input and output are assigned directly, so the session never connects and reads only the
        // scripted bytes.
        session.input = new DataInputStream(new ByteArrayInputStream(in.toByteArray()));
        session.output = sent;
        return session;
    }

    /** The operations sent, as "op p1 p2 …" in hex. */
    private List<String> sentOperations() {
        // Keeps only type-6 packets: skips an int, reads the 16-bit opcode, skips another int,
        // then reads 32-bit parameters up to the packet's end. The 22-byte request below fits this
        // layout: 8 + 4 + 2 + 4 + one parameter.
        ByteBuffer b = ByteBuffer.wrap(sent.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        List<String> ops = new ArrayList<>();
        while (b.remaining() >= 8) {
            int start = b.position();
            int length = b.getInt();
            int type = b.getInt();
            if (type == 6) {
                b.getInt();
                StringBuilder op = new StringBuilder(Integer.toHexString(b.getShort() & 0xffff));
                b.getInt();
                while (b.position() < start + length) op.append(' ').append(b.getInt());
                ops.add(op.toString());
            }
            // Jumping to start + length skips other packet types and any bytes the parse left
            // unread.
            b.position(start + length);
        }
        return ops;
    }

    @Test
    public void packetFraming() throws Exception {
        // A length of 0x14 (20) minus the 8-byte header leaves 12, which readHeader returns with
        // type 7.
        byte[] header = {0x14, 0, 0, 0, 7, 0, 0, 0};
        kotlin.Pair<Integer, Long> read = CameraPtpSession.readHeader(new DataInputStream(new ByteArrayInputStream(header)));
        assertEquals(7, (int) read.getFirst());
        assertEquals(12L, (long) read.getSecond());
        try {
            // A length of 4 is shorter than the header itself.
            CameraPtpSession.readHeader(new DataInputStream(new ByteArrayInputStream(new byte[]{4, 0, 0, 0, 7, 0, 0, 0})));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("bad packet length 4", e.getMessage());
        }
        try {
            // The length check runs before any read, since the empty stream would otherwise fail
            // differently; 16 MiB is the largest allowed size.
            CameraPtpSession.readBytes(new DataInputStream(new ByteArrayInputStream(new byte[0])), 16L * 1024 * 1024 + 1);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("bad packet length 16777217", e.getMessage());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 14-byte body is framed with a length of 0x16 (22).
        CameraPtpSession.writePacket(out, 6, new byte[14]);
        assertArrayEquals(new byte[]{0x16, 0, 0, 0, 6, 0, 0, 0}, java.util.Arrays.copyOf(out.toByteArray(), 8));
        // The leading count byte includes the terminator: 3 covers 'a', 'b' and the 16-bit zero.
        assertEquals("ab", CameraPtpSession.readUtf16String(ByteBuffer.wrap(new byte[]{3, 0x61, 0, 0x62, 0, 0, 0}).order(ByteOrder.LITTLE_ENDIAN)));
    }

    @Test
    public void refusedOperationCarriesItsCode() throws Exception {
        // The only reply is 0x201E, so the request fails with PairingRejectedException carrying
        // that code and a message with the opcode and code in hex.
        CameraPtpSession session = session(response(0x201E));
        try {
            session.transact(0x1002, new int[]{1}, null);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof PairingRejectedException);
            assertEquals(0x201E, ((PairingRejectedException) e).code);
            assertEquals("0x1002 \u2192 0x201e", e.getMessage());
        }
        byte[] request = sent.toByteArray();
        assertArrayEquals(new byte[]{22, 0, 0, 0, 6, 0, 0, 0, 1, 0, 0, 0, 2, 0x10, 0, 0, 0, 0, 1, 0, 0, 0}, request);
    }

    @Test
    public void busyEventRecordsCountAsAFailedPoll() throws Exception {
        // A 0x2019 reply makes readObjectAddedEvents return false; a 0x2002 reply makes it return
        // true.
        assertFalse(session(response(0x2019)).readObjectAddedEvents(false));
        assertTrue(session(response(0x2002)).readObjectAddedEvents(false));
    }

    @Test
    public void removedObjectComesInPartialPiecesUnderACleanName() throws Exception {
        // Handle 0x1A2B is 6699. The object is 2,500,000 bytes, and the 0x2009 reply is the answer
        // to 0x1008. Pieces of 1,048,576 bytes are read at offsets 0, 1048576 and 2097152, and the
        // last piece is the remaining 402,848 bytes. Then 0x9117 is sent.
        CameraPtpSession session = session(response(0x2009), dataThenOk(1048576), dataThenOk(1048576),
                dataThenOk(402848), response(0x2001));
        // The session is told that 0x101B is supported, and the sent list shows it used for every
        // piece.
        session.supportedOps = Set.of(0x101B);
        session.processObjectAdded(0x1A2B, new ObjectInfo("DCIM/a:b?.jpg", 0x3801, 2_500_000L, true));
        assertEquals(List.of("1008 6699", "101b 6699 0 1048576", "101b 6699 1048576 1048576",
                "101b 6699 2097152 402848", "9117 6699"), sentOperations());
        // The folder part is dropped and ':' and '?' become '_'; the file holds all 2,500,000
        // bytes.
        assertEquals(List.of("a_b_.jpg 2500000 true"), stored);
    }

    @Test
    public void failedObjectIsRetriedThenGivenUpAfterTenTries() throws Exception {
        // Eleven 0x2009 replies cover the first try and ten retries; the final 0x2001 answers the
        // closing 0x9117 for handle 7.
        byte[][] answers = new byte[12][];
        for (int i = 0; i < 11; i++) answers[i] = response(0x2009);
        answers[11] = response(0x2001);
        CameraPtpSession session = session(answers);
        ObjectInfo unnamed = new ObjectInfo(null, 0x3801, 10L, true);
        session.processObjectAdded(7, unnamed);
        // Each failure increments retryCounts and parks the info in pendingInfos, which the loop
        // feeds back. On the eleventh failure the session gives up: both maps are cleared, handle
        // 7 stays in pendingHandles, 0x9117 is sent and nothing is stored.
        for (int attempt = 1; attempt <= 10; attempt++) {
            assertEquals(attempt, (int) session.retryCounts.get(7));
            assertTrue(session.pendingInfos.containsKey(7));
            session.processObjectAdded(7, session.pendingInfos.remove(7));
        }
        assertTrue(session.pendingInfos.isEmpty() && session.retryCounts.isEmpty());
        assertTrue(session.pendingHandles.contains(7));
        List<String> ops = sentOperations();
        assertEquals(12, ops.size());
        assertEquals("9117 7", ops.get(11));
        assertTrue(stored.isEmpty());
    }
}
