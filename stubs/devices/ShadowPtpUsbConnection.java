// Stand-in for the USB camera's PTP bulk pipes (a Robolectric shadow of UsbDeviceConnection): bulk
// OUT transfers carry PTP containers (length, type, code, transaction id) to the plugged camera's
// PtpResponder, and bulk IN transfers return its data and response containers (0 bytes when none).
package devices;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

@Implements(UsbDeviceConnection.class)
public class ShadowPtpUsbConnection extends ShadowUsbDeviceConnection {
    @RealObject
    private UsbDeviceConnection realConnection;
    private final ByteArrayOutputStream fromHost = new ByteArrayOutputStream();
    private byte[] toHost = new byte[0];
    private int toHostRead;
    private int[] pendingCommand; // {opCode, transactionId, params...} waiting for a possible data phase

    // Adds bytes for the next bulk IN transfers.
    private void queueIn(byte[] bytes) {
        byte[] joined = Arrays.copyOfRange(toHost, toHostRead, toHost.length + bytes.length);
        System.arraycopy(bytes, 0, joined, toHost.length - toHostRead, bytes.length);
        toHost = joined;
        toHostRead = 0;
    }

    private UsbCamera camera() {
        return UsbCamera.find(ReflectionHelpers.<UsbDevice>getField(realConnection, "mDevice"));
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    @Override
    protected synchronized int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        UsbCamera camera = camera();
        // The timeout is ignored: an IN transfer with nothing queued returns 0 at once, where the
        // real call waits up to the timeout and returns a negative value.
        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
            if (camera != null && toHostRead == toHost.length) runPending(camera, null);
            int count = Math.min(toHost.length - toHostRead, length);
            System.arraycopy(toHost, toHostRead, buffer, offset, count);
            toHostRead += count;
            return count;
        }
        // With no camera plugged, OUT data is dropped yet the full length is reported as sent,
        // where the real call fails with a negative value.
        if (camera == null) return length;
        fromHost.write(buffer, offset, length);
        byte[] pending = fromHost.toByteArray();
        int used = 0;
        while (pending.length - used >= 12) {
            ByteBuffer header = ByteBuffer.wrap(pending, used, 12).order(ByteOrder.LITTLE_ENDIAN);
            int containerLength = header.getInt();
            int type = header.getShort() & 0xffff;
            int code = header.getShort() & 0xffff;
            int tid = header.getInt();
            if (containerLength < 12 || pending.length - used < containerLength) break;
            if (type == 1) { // command: run the previous one, keep this one until we know about data
                runPending(camera, null);
                ByteBuffer params = ByteBuffer.wrap(pending, used + 12, containerLength - 12).order(ByteOrder.LITTLE_ENDIAN);
                pendingCommand = new int[2 + (containerLength - 12) / 4];
                pendingCommand[0] = code;
                pendingCommand[1] = tid;
                for (int i = 2; i < pendingCommand.length; i++) pendingCommand[i] = params.getInt();
            } else if (type == 2) { // data phase from the host
                runPending(camera, Arrays.copyOfRange(pending, used + 12, used + containerLength));
            }
            used += containerLength;
        }
        fromHost.reset();
        fromHost.write(pending, used, pending.length - used);
        return length;
    }

    private void runPending(UsbCamera camera, byte[] dataIn) {
        int[] command = pendingCommand;
        if (command == null) return;
        pendingCommand = null;
        int opCode = command[0];
        int tid = command[1];
        PtpResponder.Reply reply = camera.responder.handle(opCode, Arrays.copyOfRange(command, 2, command.length), dataIn);
        if (reply.data != null) {
            queueIn(header(12, 2, opCode, tid).putInt(0, 12 + reply.data.length).array());
            queueIn(reply.data);
        }
        ByteBuffer response = header(12 + 4 * reply.params.length, 3, reply.code, tid);
        for (int param : reply.params) response.putInt(param);
        queueIn(response.array());
    }

    private static ByteBuffer header(int size, int type, int code, int tid) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(size).putShort((short) type).putShort((short) code).putInt(tid);
    }
}
