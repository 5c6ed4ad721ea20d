/*
 * Runs operations in the PTP USB container format over a bulk interface. The constructor claims
 * the first interface, in comparator order, that has both bulk IN and bulk OUT endpoints.
 * runDataOperation writes a command container and an optional data container, then reads
 * containers until a response arrives. readContainer and fillReceiveBuffer rebuild containers from
 * raw reads held in receiveBuffer. runDataOperation is synchronized, so concurrent callers neither
 * interleave containers nor share receiveBuffer partway through a read, and each operation takes
 * the next transactionId.
 */
package unnamed;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class PtpUsbTransport implements CameraSession {
    public final UsbDeviceConnection connection;
    public final UsbEndpoint inEndpoint;
    public final TraceLog logger;
    public final UsbEndpoint outEndpoint;
    public final UsbInterface ptpInterface;
    /**
     * A 16 KiB scratch array that each bulk read lands in before the received bytes are appended
     * to receiveBuffer.
     */
    public final byte[] readChunk;
    /**
     * Bytes read from the IN endpoint but not yet consumed; it can already hold the start of the
     * next container, so it persists across calls.
     */
    public byte[] receiveBuffer;
    /**
     * Starts at 0; each operation uses the current value and then increments it, wrapping on int
     * overflow.
     */
    public int transactionId;

    public PtpUsbTransport(UsbDeviceConnection connection, UsbDevice device, TraceLog logger) {
        this.connection = connection;
        this.logger = logger;
        this.receiveBuffer = new byte[0];
        this.readChunk = new byte[16384];
        // Indices 0 to interfaceCount - 1; collectionSizeOrDefault only sizes the list below.
        IntRange indices = RangesKt.until(0, device.getInterfaceCount());
        int capacity = CollectionsKt.collectionSizeOrDefault(indices, 10);

        ArrayList<UsbInterface> interfaceArrayList = new ArrayList<>(capacity);
        IntIterator indexIterator = indices.iterator();
        while (true) {
            if (!indexIterator.hasNext()) {
                break;
            }
            int nextInt = indexIterator.nextInt();
            interfaceArrayList.add(device.getInterface(nextInt));
        }
        // Interfaces are tried in the order set by SortComparator(21), not device order.
        List<UsbInterface> sortedInterfaces = CollectionsKt.sortedWith(interfaceArrayList, new SortComparator(21));

        // First interface offering both a bulk IN and a bulk OUT endpoint
        Triple bulkInterface = null;
        for (UsbInterface usbInterface : sortedInterfaces) {
            ArrayList<UsbEndpoint> endpointList = new ArrayList<>();

            for (int endpointIndex = 0; endpointIndex < usbInterface.getEndpointCount(); endpointIndex++) {
                endpointList.add(usbInterface.getEndpoint(endpointIndex));
            }

            ArrayList<UsbEndpoint> bulkEndpointList = new ArrayList<>();

            for (UsbEndpoint ep : endpointList) {
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    bulkEndpointList.add(ep);
                }
            }

            UsbEndpoint endpointIn = null;
            for (UsbEndpoint ep : bulkEndpointList) {
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    endpointIn = ep;
                    break;
                }
            }

            UsbEndpoint endpointOut = null;
            for (UsbEndpoint ep : bulkEndpointList) {
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    endpointOut = ep;
                    break;
                }
            }

            // Only an interface with both directions qualifies; one with just a bulk IN endpoint
            // is skipped, and the loop moves on.
            if (!(endpointIn == null || endpointOut == null)) {
                bulkInterface = new Triple(usbInterface, endpointIn, endpointOut);
            }
            if (bulkInterface != null) {
                break;
            }
        }

        // If no interface qualifies, construction ends with an exception here, from fail or from
        // the throw after it, before anything is claimed.
        if (bulkInterface == null) {
            NoSuchElements.fail("no PTP bulk interface");
            throw null;
        }

        this.ptpInterface = (UsbInterface) bulkInterface.getFirst();
        this.inEndpoint = (UsbEndpoint) bulkInterface.getSecond();
        this.outEndpoint = (UsbEndpoint) bulkInterface.getThird();

        // Passing true as force makes Android disconnect a kernel driver bound to the interface if
        // needed; a failed claim ends construction the same way.
        if (!connection.claimInterface(this.ptpInterface, true)) {
            NoSuchElements.fail("claim_failed");
            throw null;
        }

        // Logs the interface id and class, both endpoint addresses as two hex digits, and the OUT
        // endpoint's max packet size.
        this.logger.log(String.format("usb: interface " + this.ptpInterface.getId() + " class " + this.ptpInterface.getInterfaceClass() + " in 0x%02x out 0x%02x mps " + this.outEndpoint.getMaxPacketSize(), this.inEndpoint.getAddress(), this.outEndpoint.getAddress()));
    }

    @Override
    public final synchronized OperationResult runDataOperation(int opCode, int[] params, byte[] dataOut, int timeoutMs, int logBytes) {
        byte[] dataContainer;
        int tid = this.transactionId;
        this.transactionId = tid + 1;
        // Command container: a 12-byte header of total length, type 1, opCode and tid, then each
        // param as a 4-byte little-endian int. With 2 params the length field is 2 * 4 + 12 = 20.
        ByteBuffer command = ByteBuffer.allocate((params.length * 4) + 12).order(ByteOrder.LITTLE_ENDIAN).putInt((params.length * 4) + 12).putShort((short) 1).putShort((short) opCode).putInt(tid);
        for (int param : params) {
            command.putInt(param);
        }

        this.logger.log(String.format("\u2192 0x%04x tid=%d params=%s%s", opCode, tid, ArraysKt.joinToString(params, ",", "", "", -1, "...", new ParamFormatter(1)), dataOut != null ? " out=" + dataOut.length + "B " + WifiConfigBlob.previewBytes(logBytes, dataOut) : ""));
        writeBytes(timeoutMs, command.array());
        if (dataOut != null) {
            // The data container header uses type 2 with the same opCode and tid, and its length
            // covers header plus payload, so a 100-byte dataOut gives 112.
            byte[] dataHeader = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(dataOut.length + 12).putShort((short) 2).putShort((short) opCode).putInt(tid).array();
            dataContainer = ArraysKt.plus(dataHeader, dataOut);
            writeBytes(timeoutMs, dataContainer);
            // A transfer ending on a packet boundary is terminated with a zero-length packet
            if (dataContainer.length % this.outEndpoint.getMaxPacketSize() == 0) {
                // With a max packet size of 512, a 1024-byte container gets this extra empty
                // transfer; a 1000-byte one does not.
                this.connection.bulkTransfer(this.outEndpoint, new byte[0], 0, timeoutMs);
            }
        }
        // Stays empty unless a data container arrives, so an operation without a data phase
        // returns an empty array; if several arrive, the last one is kept.
        byte[] data = new byte[0];

        // Only a response container (type 3) ends the loop; data containers and any other types
        // are logged and reading continues.
        while (true) {
            Triple container = readContainer(timeoutMs);
            int type = ((Number) container.getFirst()).intValue();
            int code = ((Number) container.getSecond()).intValue();

            byte[] payload = (byte[]) container.getThird();

            if (type == 2) {
                this.logger.log("\u2190 data " + payload.length + "B " + WifiConfigBlob.previewBytes(logBytes, payload));
                data = payload;
            } else {
                if (type == 3) {
                    ByteBuffer payloadBuffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
                    // Parameters are read as whole 4-byte ints and leftover bytes are ignored, so
                    // a 10-byte payload gives 2 params.
                    int[] responseParams = new int[payload.length / 4];
                    for (int i = 0; i < responseParams.length; i++) {
                        responseParams[i] = payloadBuffer.getInt();
                    }
                    this.logger.log("\u2190 0x" + String.format("%04x", code) + " params=" + ArraysKt.joinToString(responseParams, ",", "", "", -1, "...", new ParamFormatter(2)));
                    return new OperationResult(code, responseParams, data);
                } else {
                    this.logger.log("\u2190 container type " + type + " ignored");
                }
            }
        }
    }

    @Override
    public final void close() {
        // Each step is tried on its own and its errors are swallowed, so the connection is still
        // closed if releasing the interface throws.
        try {
            this.connection.releaseInterface(this.ptpInterface);
        } catch (Throwable unused) {
        }
        try {
            this.connection.close();
        } catch (Throwable unused2) {
        }
    }

    /**
     * Reads chunks until receiveBuffer holds at least minBytes, and reads nothing if it already
     * does. A negative count is reported as usb_timeout; zero-length reads are counted, and the
     * 51st in one call is reported as usb_no_data.
     */
    public final void fillReceiveBuffer(int minBytes, int timeoutMs) {
        int zeros = 0;
        while (this.receiveBuffer.length < minBytes) {
            int transferred = this.connection.bulkTransfer(this.inEndpoint, this.readChunk, 0, this.readChunk.length, timeoutMs);
            if (transferred < 0) {
                NoSuchElements.fail("usb_timeout");
                break;
            } else if (transferred == 0) {
                zeros++;
                if (zeros > 50) {
                    NoSuchElements.fail("usb_no_data");
                    return;
                }
            } else {
                // Appends only the transferred prefix of readChunk, because the rest of it may
                // still hold bytes from earlier reads.
                this.receiveBuffer = ArraysKt.plus(this.receiveBuffer, Arrays.copyOf(this.readChunk, transferred));
            }
        }
    }

    public final Triple readContainer(int timeoutMs) {
        // The full 12-byte header must be buffered before parsing; the length is read as unsigned
        // 32-bit, and type and code as unsigned 16-bit.
        fillReceiveBuffer(12, timeoutMs);
        ByteBuffer header = ByteBuffer.wrap(this.receiveBuffer, 0, 12).order(ByteOrder.LITTLE_ENDIAN);
        long totalLen = ((long) header.getInt()) & 4294967295L;
        int type = ((int) header.getShort()) & 65535;
        int code = ((int) header.getShort()) & 65535;
        // The length includes the header, so it must be at least 12, and it is capped at 67108864
        // bytes (64 MiB).
        if (totalLen >= 12 && totalLen <= 67108864) {
            ByteArrayOutputStream body = new ByteArrayOutputStream((int) totalLen);
            // remaining counts the whole container, header included, so the header is copied too
            // and cut off later; any bytes past totalLen stay in receiveBuffer for the next
            // container.
            int remaining = (int) (totalLen);
            while (remaining > 0) {
                if (this.receiveBuffer.length == 0) {
                    fillReceiveBuffer(1, timeoutMs);
                }
                int take = Math.min(remaining, this.receiveBuffer.length);
                body.write(this.receiveBuffer, 0, take);
                this.receiveBuffer = Arrays.copyOfRange(this.receiveBuffer, take, this.receiveBuffer.length);
                remaining -= take;
            }
            byte[] containerBytes = body.toByteArray();
            // Returns type, code and the bytes after the 12-byte header, so a totalLen of 20
            // yields an 8-byte payload.
            return new Triple(type, code, Arrays.copyOfRange(containerBytes, 12, containerBytes.length));
        }
        NoSuchElements.fail("bad container length " + totalLen);
        return null;
    }

    /**
     * Sends at most 16384 bytes per transfer and advances by the count each transfer reports, so a
     * short write resumes where it stopped; a count of zero or less is reported as
     * usb_write_failed.
     */
    public final void writeBytes(int timeoutMs, byte[] bytes) {
        int offset = 0;
        while (offset < bytes.length) {
            int size = Math.min(16384, bytes.length - offset);
            int transferred = this.connection.bulkTransfer(this.outEndpoint, bytes, offset, size, timeoutMs);
            if (transferred <= 0) {
                NoSuchElements.fail("usb_write_failed");
                break;
            }
            offset += transferred;
        }
    }
}
