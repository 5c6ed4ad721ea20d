package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * PTP over USB bulk transfers. Each container starts with a 12-byte little-endian header: length
 * (4), type (2), code (2), transaction id (4). Types here are 1 command, 2 data and 3 response.
 */
public final class PtpUsbTransport implements CameraSession {
    public final UsbDeviceConnection connection;
    public final UsbEndpoint inEndpoint;
    public final TraceLog logger;
    public final UsbEndpoint outEndpoint;
    public final UsbInterface ptpInterface;
    public final byte[] readChunk;
    public byte[] receiveBuffer;
    public int transactionId;

    public PtpUsbTransport(UsbDeviceConnection connection, UsbDevice device, TraceLog logger) {
        this.connection = connection;
        this.logger = logger;
        this.receiveBuffer = new byte[0];
        this.readChunk = new byte[16384];
        IntRange indeces = RangesKt.until(0, device.getInterfaceCount());
        int my_first_element = CollectionsKt.collectionSizeOrDefault(indeces, 10);

        ArrayList<UsbInterface> interfaceArrayList = new ArrayList<>(my_first_element);
        Iterator i = indeces.iterator();
        while (true) {
            IntIterator gr3 = (IntIterator) i;
            if (!gr3.hasNext()) {
                break;
            }
            int nextInt = gr3.nextInt();
            interfaceArrayList.add(device.getInterface(nextInt));
        }
        // Interfaces are tried in the order set by SortComparator(21), not device order.
        List<UsbInterface> sortedInterfaces = CollectionsKt.sortedWith(interfaceArrayList, new SortComparator(21));

        // First interface offering both a bulk IN and a bulk OUT endpoint
        Triple bulkInterface = null;
        for (UsbInterface usbInterface : sortedInterfaces) {
            ArrayList<UsbEndpoint> endpointList = new ArrayList<>();

            for (int i3 = 0; i3 < usbInterface.getEndpointCount(); i3++) {
                endpointList.add(usbInterface.getEndpoint(i3));
            }

            ArrayList<UsbEndpoint> sortedEndpointList = new ArrayList<>();

            for (UsbEndpoint ep : endpointList) {
                // Type 2 is a bulk endpoint.
                if (ep.getType() == 2) {
                    sortedEndpointList.add(ep);
                }
            }

            UsbEndpoint endpointIn = null;
            for (UsbEndpoint ep : sortedEndpointList) {
                // Direction 128 is device-to-host (IN); 0 is host-to-device (OUT).
                if (ep.getDirection() == 128) {
                    endpointIn = ep;
                    break;
                }
            }

            UsbEndpoint endpointOut = null;
            for (UsbEndpoint ep : sortedEndpointList) {
                if (ep.getDirection() == 0) {
                    endpointOut = ep;
                    break;
                }
            }

            if (!(endpointIn == null || endpointOut == null)) {
                bulkInterface = new Triple
                        (usbInterface
                                , endpointIn
                                , endpointOut);
            }
            if (bulkInterface != null) {
                break;
            }
        }

        if (bulkInterface == null) {
            NoSuchElements.fail("no PTP bulk interface");
            throw null;
        }

        this.ptpInterface = (UsbInterface) bulkInterface.getFirst();
        this.inEndpoint = (UsbEndpoint) bulkInterface.getSecond();
        this.outEndpoint = (UsbEndpoint) bulkInterface.getThird();

        // force = true lets Android detach a kernel driver bound to the interface.
        if (!connection.claimInterface(this.ptpInterface, true)) {
            NoSuchElements.fail("claim_failed");
            throw null;
        }

        this.logger.a(String.format("usb: interface " + this.ptpInterface.getId() + " class " + this.ptpInterface.getInterfaceClass() + " in 0x%02x out 0x%02x mps " + this.outEndpoint.getMaxPacketSize(), Arrays.copyOf(new Object[]{Integer.valueOf(this.inEndpoint.getAddress()), Integer.valueOf(this.outEndpoint.getAddress())}, 2)));
    }

    /**
     * synchronized keeps the ids and containers of one exchange from interleaving. Ids start at 0
     * and grow by one per call.
     */
    @Override
    public final synchronized OperationResult runDataOperation(int opCode, int[] params, byte[] dataOut, int timeoutMs, int logBytes) {
        byte[] array;
        int i = this.transactionId;
        this.transactionId = i + 1;
        // Length is 12 plus 4 per parameter, so three parameters give 24 bytes.
        ByteBuffer command = ByteBuffer.allocate((params.length * 4) + 12).order(ByteOrder.LITTLE_ENDIAN).putInt((params.length * 4) + 12).putShort((short) 1).putShort((short) opCode).putInt(i);
        for (int param : params) {
            command.putInt(param);
        }

        this.logger.a(String.format("\u2192 0x%04x tid=%d params=%s%s", Arrays.copyOf(new Object[]{Integer.valueOf(opCode), Integer.valueOf(i), ArraysKt.joinToString(params, ",", "", "", -1, "...", new m56(1)), dataOut != null ? " out=" + dataOut.length + "B " + WifiConfigBlob.previewBytes(logBytes, dataOut) : ""}, 4)));
        byte[] array2 = command.array();
        writeBytes(timeoutMs, array2);
        if (dataOut != null) {
            // The data phase repeats opcode and transaction id. Its length counts the header, so
            // 500 payload bytes give 512.
            byte[] array3 = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(dataOut.length + 12).putShort((short) 2).putShort((short) opCode).putInt(i).array();
            array = ArraysKt.plus(array3, dataOut);
            writeBytes(timeoutMs, array);
            // A transfer ending on a packet boundary is terminated with a zero-length packet
            if (array.length % this.outEndpoint.getMaxPacketSize() == 0) {
                this.connection.bulkTransfer(this.outEndpoint, new byte[0], 0, timeoutMs);
            }
        }
        byte[] bArr = new byte[0];

        // Reads until a response arrives. A later data container replaces an earlier one, and
        // other types are logged and skipped. Without a data phase the result carries an empty
        // array.
        while (true) {
            Triple readContainer = readContainer(timeoutMs);
            int intValue = ((Number) readContainer.getFirst()).intValue();
            int intValue2 = ((Number) readContainer.getSecond()).intValue();

            byte[] array4 = (byte[]) readContainer.getThird();

            if (intValue == 2) {
                this.logger.a("\u2190 data " + array4.length + "B " + WifiConfigBlob.previewBytes(logBytes, array4));
                bArr = array4;
            } else {
                if (intValue == 3) {
                    ByteBuffer order = ByteBuffer.wrap(array4).order(ByteOrder.LITTLE_ENDIAN);
                    // Parameters are 4-byte little-endian ints; bytes past a multiple of 4 are
                    // dropped.
                    int[] iArr = new int[array4.length / 4];
                    for (int i2 = 0; i2 < iArr.length; i2++) {
                        iArr[i2] = order.getInt();
                    }
                    this.logger.a("\u2190 0x" + String.format("%04x", Arrays.copyOf(new Object[]{Integer.valueOf(intValue2)}, 1)) + " params=" + ArraysKt.joinToString(iArr, ",", "", "", -1, "...", new m56(2)));
                    return new OperationResult(intValue2, iArr, bArr);
                } else {
                    this.logger.a("\u2190 container type " + intValue + " ignored");
                }
            }
        }
    }

    @Override
    public final void close() {
        // Each step runs even if the other fails, and errors are swallowed.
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
     * Appends reads of up to 16384 bytes until minBytes are buffered. zeros is never reset, so 51
     * empty reads across the call end it, consecutive or not.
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
                this.receiveBuffer = ArraysKt.plus(this.receiveBuffer, Arrays.copyOf(this.readChunk, transferred));
            }
        }
    }

    public final Triple readContainer(int timeoutMs) {
        fillReceiveBuffer(12, timeoutMs);
        // The header is read without being consumed; the loop below consumes the whole container,
        // header included.
        ByteBuffer wrap = ByteBuffer.wrap(this.receiveBuffer, 0, 12);
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        ByteBuffer order = wrap.order(byteOrder);
        // Length and codes are read unsigned. Lengths below 12 or above 67108864 (64 MiB) are
        // rejected.
        long totalLen = ((long) order.getInt()) & 4294967295L;
        int type = ((int) order.getShort()) & 65535;
        int code = ((int) order.getShort()) & 65535;
        if (totalLen >= 12 && totalLen <= 67108864) {
            ByteArrayOutputStream body = new ByteArrayOutputStream((int) totalLen);
            int remaining = (int) (totalLen);
            while (remaining > 0) {
                if (this.receiveBuffer.length == 0) {
                    fillReceiveBuffer(1, timeoutMs);
                }
                int take = Math.min(remaining, this.receiveBuffer.length);
                body.write(this.receiveBuffer, 0, take);
                // Bytes past this container stay buffered for the next call: 30 buffered and a
                // length of 20 leave 10.
                this.receiveBuffer = Arrays.copyOfRange(this.receiveBuffer, take, this.receiveBuffer.length);
                remaining -= take;
            }
            byte[] totalInfo = body.toByteArray();
            // Strips the 12-byte header and returns only the payload.
            return new Triple(Integer.valueOf(type), Integer.valueOf(code), Arrays.copyOfRange(totalInfo, 12, totalInfo.length));
        }
        NoSuchElements.fail("bad container length " + totalLen);
        return null;
    }

    /**
     * Sends at most 16384 bytes per transfer and advances by the count actually written, so a
     * short write continues where it stopped.
     */
    public final void writeBytes(int timeoutMs, byte[] v) {
        int offset = 0;
        while (offset < v.length) {
            int size = Math.min(16384, v.length - offset);
            int transferred = this.connection.bulkTransfer(this.outEndpoint, v, offset, size, timeoutMs);
            if (transferred <= 0) {
                NoSuchElements.fail("usb_write_failed");
                break;
            }
            offset += transferred;
        }
    }
}
