/*
 * Drives PtpUsbTransport under Robolectric against a UsbDeviceConnection subclass that records
 * every bulk OUT transfer and answers each bulk IN transfer from a queue of scripted reads.
 * Helpers build a device with one configuration whose interfaces carry bulk endpoints. The tests
 * cover choosing and claiming the interface, writing command and data containers, joining a
 * container split across reads while keeping the leftover bytes, and the two read failures. All
 * tests append to one shared TraceLog.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PtpUsbTransport's own rules, on a connection whose bulk reads are scripted read by read. */
@RunWith(RobolectricTestRunner.class)
public class PtpUsbTransportTest {
    private final TraceLog trace = new TraceLog(4);

    /** Bulk OUT transfers are recorded; each bulk IN transfer returns the next scripted read (none: 0 bytes). */
    static final class ScriptedConnection extends UsbDeviceConnection {
        /**
         * Every byte written by OUT transfers, concatenated in order.
         */
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        /**
         * The length of each OUT transfer, zero-length ones included, so packet boundaries can be
         * checked.
         */
        final List<Integer> writes = new ArrayList<>();
        final ArrayDeque<byte[]> reads = new ArrayDeque<>();
        /**
         * The value claimInterface reports; a test sets it to false to make the claim fail.
         */
        boolean claim = true;

        ScriptedConnection(UsbDevice device) {
            super(device);
        }

        @Override
        public int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            // Direction comes from bit 7 of the endpoint address, so 0x81 reads and 0x02 writes.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                byte[] read = reads.poll();
                if (read == null) return 0;
                // Each scripted array must fit in buffer from offset, and only one array is handed
                // out per call, so a container scripted as two arrays arrives over two transfers.
                System.arraycopy(read, 0, buffer, offset, read.length);
                return read.length;
            }
            writes.add(length);
            sent.write(buffer, offset, length);
            return length;
        }

        @Override
        public int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        @Override
        public boolean claimInterface(UsbInterface usbInterface, boolean force) {
            return claim;
        }
    }

    private static UsbInterface usbInterface(int id, int interfaceClass, UsbEndpoint... endpoints) {
        UsbInterface usbInterface = new UsbInterface(id, 0, null, interfaceClass, 0, 0);
        usbInterface.setEndpoints(endpoints);
        return usbInterface;
    }

    private static UsbDevice device(UsbInterface... interfaces) {
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 250);
        configuration.setInterfaces(interfaces);
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 1193, 12345, 0, 0, 0, null, "EOS R6", "1.00",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
    }

    /**
     * Bulk endpoint with a 512-byte maximum packet size, which the zero-length-packet case depends
     * on.
     */
    private static UsbEndpoint bulk(int address) {
        return new UsbEndpoint(address, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0);
    }

    private static UsbDevice camera() {
        return device(usbInterface(0, UsbConstants.USB_CLASS_STILL_IMAGE, bulk(0x81), bulk(0x02)));
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }

    /**
     * The transport reports failures as IllegalStateException, and the message must match exactly;
     * fail() catches an action that returns normally.
     */
    private static void assertFails(String message, Runnable action) {
        try {
            action.run();
            fail();
        } catch (IllegalStateException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void choosesAndClaimsTheStillImageBulkInterface() {
        // The first interface also has a bulk pair, but its class is 255, so only the still-image
        // class 6 interface, id 1, qualifies.
        UsbDevice device = device(usbInterface(0, 255, bulk(0x83), bulk(0x04)),
                usbInterface(1, UsbConstants.USB_CLASS_STILL_IMAGE, bulk(0x81), bulk(0x02)));
        PtpUsbTransport transport = new PtpUsbTransport(new ScriptedConnection(device), device, trace);
        assertEquals(1, transport.ptpInterface.getId());
        assertEquals(List.of("usb: interface 1 class 6 in 0x81 out 0x02 mps 512"), trace.entries);
        UsbDevice noBulk = device(usbInterface(0, UsbConstants.USB_CLASS_STILL_IMAGE, bulk(0x81),
                new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)));
        // One bulk IN plus an interrupt endpoint gives no bulk OUT, so no interface qualifies.
        assertFails("no PTP bulk interface", () -> new PtpUsbTransport(new ScriptedConnection(noBulk), noBulk, trace));
        ScriptedConnection refused = new ScriptedConnection(camera());
        refused.claim = false;
        assertFails("claim_failed", () -> new PtpUsbTransport(refused, camera(), trace));
    }

    @Test
    public void operationWithAndWithoutDataOut() {
        ScriptedConnection connection = new ScriptedConnection(camera());
        PtpUsbTransport transport = new PtpUsbTransport(connection, camera(), trace);
        // Scripted response, little-endian: length 12, type 3, code 0x2001, transaction 0, no
        // parameters.
        connection.reads.add(bytes(0x0C, 0, 0, 0, 3, 0, 0x01, 0x20, 0, 0, 0, 0));
        OperationResult result = transport.runDataOperation(0x1002, new int[]{1}, null, 5000, 32);
        // Sent command container: length 16, type 1, code 0x1002, transaction 0, then parameter 1;
        // with no data out nothing else is written.
        assertArrayEquals(bytes(0x10, 0, 0, 0, 1, 0, 0x02, 0x10, 0, 0, 0, 0, 1, 0, 0, 0), connection.sent.toByteArray());
        assertEquals(0x2001, result.code);
        assertEquals(0, result.params.length + result.data.length);
        // 500 bytes make a 512-byte data container, a whole number of 512-byte packets: a zero-length packet follows
        connection.reads.add(bytes(0x0C, 0, 0, 0, 3, 0, 0x01, 0x20, 1, 0, 0, 0));
        transport.runDataOperation(0x9187, new int[]{1}, new byte[500], 5000, 32);
        // writes spans both operations: the first command (16), the second command (16), its data
        // container (12-byte header plus 500 = 512) and the zero-length packet.
        assertEquals(List.of(16, 16, 512, 0), connection.writes);
    }

    @Test
    public void containersAreJoinedAcrossReadsAndTheRestStaysBuffered() {
        ScriptedConnection connection = new ScriptedConnection(camera());
        PtpUsbTransport transport = new PtpUsbTransport(connection, camera(), trace);
        // The first read carries only six bytes, length 20 and type 2; the rest of the header
        // arrives in the next read.
        connection.reads.add(bytes(20, 0, 0, 0, 2, 0));
        connection.reads.add(bytes(0x01, 0x10, 7, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9));
        Triple<?, ?, ?> container = transport.readContainer(5000);
        assertEquals(2, container.getFirst());
        assertEquals(0x1001, container.getSecond());
        assertArrayEquals(bytes(1, 2, 3, 4, 5, 6, 7, 8), (byte[]) container.getThird());
        // Thirty bytes arrived over two reads, and the container took 20 of them (12 header plus 8
        // payload), leaving 10 in receiveBuffer.
        assertEquals(10, transport.receiveBuffer.length);
    }

    @Test
    public void badLengthsAndNoData() {
        ScriptedConnection connection = new ScriptedConnection(camera());
        PtpUsbTransport transport = new PtpUsbTransport(connection, camera(), trace);
        connection.reads.add(bytes(8, 0, 0, 0, 3, 0, 0x01, 0x20, 0, 0, 0, 0));
        // A declared length of 8 is shorter than the 12-byte header, so it is rejected.
        assertFails("bad container length 8", () -> transport.readContainer(5000));
        // Emptied so readContainer must go to the connection, whose script is used up, so the bulk
        // IN returns 0 bytes.
        transport.receiveBuffer = new byte[0];
        assertFails("usb_no_data", () -> transport.readContainer(5000));
    }
}
