// Stand-in for the USB camera's MTP side (a Robolectric shadow of android.mtp.MtpDevice, which is all
// native): open/close, device info, storages, object handles and info, importFile and readEvent, all
// answered by the plugged camera's PtpResponder.
package devices;

import android.hardware.usb.UsbDeviceConnection;
import android.mtp.MtpDevice;
import android.mtp.MtpDeviceInfo;
import android.mtp.MtpEvent;
import android.mtp.MtpObjectInfo;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(MtpDevice.class)
public class ShadowMtpDevice {
    @RealObject
    private MtpDevice realDevice;
    private volatile UsbCamera camera;
    private final LinkedBlockingQueue<int[]> events = new LinkedBlockingQueue<>();
    private final BiConsumer<Integer, Integer> listener = (code, param) -> events.offer(new int[]{code, param});

    @Implementation
    protected boolean open(UsbDeviceConnection connection) {
        UsbCamera plugged = UsbCamera.PLUGGED.get(realDevice.getDeviceName());
        if (plugged == null || plugged.mtpOpenRefused
                || plugged.responder.handle(0x1002, new int[]{1}, null).code != PtpResponder.OK) {
            connection.close();
            return false;
        }
        plugged.responder.addListener(listener);
        camera = plugged;
        return true;
    }

    @Implementation
    protected void close() {
        UsbCamera plugged = camera;
        camera = null;
        if (plugged != null) {
            plugged.responder.removeListener(listener);
            plugged.responder.handle(0x1003, new int[0], null);
        }
    }

    /**
     * Built from the responder's fields without sending GetDeviceInfo, so nothing is added to
     * received, while the real MtpDevice runs operation 0x1001 on the camera.
     */
    @Implementation
    protected MtpDeviceInfo getDeviceInfo() {
        UsbCamera plugged = camera;
        if (plugged == null) return null;
        PtpResponder responder = plugged.responder;
        MtpDeviceInfo info = ReflectionHelpers.callConstructor(MtpDeviceInfo.class);
        ReflectionHelpers.setField(info, "mManufacturer", responder.manufacturer);
        ReflectionHelpers.setField(info, "mModel", responder.model);
        ReflectionHelpers.setField(info, "mVersion", responder.version);
        ReflectionHelpers.setField(info, "mSerialNumber", responder.serial);
        ReflectionHelpers.setField(info, "mOperationsSupported", responder.operations.clone());
        ReflectionHelpers.setField(info, "mEventsSupported", responder.events.clone());
        ReflectionHelpers.setField(info, "mDevicePropertySupported", new int[0]);
        return info;
    }

    @Implementation
    protected int[] getStorageIds() {
        return u32Array(0x1004);
    }

    @Implementation
    protected int[] getObjectHandles(int storageId, int format, int objectHandle) {
        // The parent handle goes out as a third parameter, but the responder reads only storage
        // and format, so every object comes back instead of only that parent's children.
        return u32Array(0x1007, storageId, format, objectHandle);
    }

    @Implementation
    protected MtpObjectInfo getObjectInfo(int objectHandle) {
        UsbCamera plugged = camera;
        if (plugged == null || plugged.responder.handle(0x1008, new int[]{objectHandle}, null).code != PtpResponder.OK) {
            return null;
        }
        PtpResponder.CameraObject object = plugged.responder.object(objectHandle);
        // Only handle, storage, name, format and compressed size are set; the real MtpObjectInfo
        // carries every ObjectInfo field the camera reports, such as dates and dimensions.
        return new MtpObjectInfo.Builder().setObjectHandle(objectHandle).setStorageId(PtpResponder.STORAGE_ID)
                .setName(object.name).setFormat(object.format).setCompressedSize(object.file.length()).build();
    }

    @Implementation
    protected boolean importFile(int objectHandle, String destPath) {
        UsbCamera plugged = camera;
        if (plugged == null) return false;
        PtpResponder.Reply reply = plugged.responder.handle(0x1009, new int[]{objectHandle}, null);
        if (reply.code != PtpResponder.OK) return false;
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            out.write(reply.data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Waits for the camera's next event; cancelling the signal throws OperationCanceledException. */
    @Implementation
    protected MtpEvent readEvent(CancellationSignal signal) throws IOException {
        while (true) {
            if (signal != null) signal.throwIfCanceled();
            if (camera == null) throw new IOException("device closed");
            int[] event;
            try {
                event = events.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new OperationCanceledException();
            }
            if (event == null) continue;
            MtpEvent mtpEvent = ReflectionHelpers.callConstructor(MtpEvent.class);
            ReflectionHelpers.setField(mtpEvent, "mEventCode", event[0]);
            ReflectionHelpers.setField(mtpEvent, "mParameter1", event[1]);
            return mtpEvent;
        }
    }

    // Runs an operation whose data is a PTP array of u32; null when refused, as MtpDevice answers.
    private int[] u32Array(int opCode, int... params) {
        UsbCamera plugged = camera;
        if (plugged == null) return null;
        PtpResponder.Reply reply = plugged.responder.handle(opCode, params, null);
        if (reply.code != PtpResponder.OK) return null;
        ByteBuffer data = ByteBuffer.wrap(reply.data).order(ByteOrder.LITTLE_ENDIAN);
        int[] values = new int[data.getInt()];
        for (int i = 0; i < values.length; i++) values[i] = data.getInt();
        return values;
    }
}
