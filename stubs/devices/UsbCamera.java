// Stand-in for a camera on the USB cable: a still-image-class UsbDevice plugged into Robolectric's
// UsbManager, whose MTP side (ShadowMtpDevice) and PTP bulk endpoints (ShadowPtpUsbConnection) are
// answered by a PtpResponder over a folder.
package devices;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Shadows;

public final class UsbCamera {
    public static final String DEVICE_NAME = "/dev/bus/usb/001/002";
    /** Plugged cameras by device name; the shadows look their responder up here. */
    static final Map<String, UsbCamera> PLUGGED = new ConcurrentHashMap<>();

    public final UsbDevice device;
    public final PtpResponder responder;
    /** MtpDevice.open answers false (the camera is held by another app or is in mass-storage mode). */
    public volatile boolean mtpOpenRefused;

    private UsbCamera(UsbDevice device, PtpResponder responder) {
        this.device = device;
        this.responder = responder;
    }

    /** Plugs a camera answering from {@code responder} under DEVICE_NAME; its USB product name is the model. */
    public static UsbCamera plug(Context context, PtpResponder responder, boolean permission) {
        int vendor = responder.manufacturer.toLowerCase().contains("nikon") ? 0x04B0 : 0x04A9;
        return plug(context, responder, DEVICE_NAME, vendor, 12345, responder.manufacturer, responder.model,
                permission);
    }

    /**
     * Plugs a camera with the given USB descriptor (device class 0, interface 0 of class 6 with bulk
     * IN 0x81, bulk OUT 0x02 of 512 bytes and interrupt IN 0x83) into the context's UsbManager.
     */
    public static UsbCamera plug(Context context, PtpResponder responder, String deviceName, int vendorId,
                                 int productId, String manufacturerName, String productName, boolean permission) {
        UsbInterface ptp = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_STILL_IMAGE, 1, 1);
        ptp.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 250);
        configuration.setInterfaces(new Parcelable[]{ptp});
        IUsbSerialReader serial = new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return responder.serial;
            }
        };
        UsbDevice device = new UsbDevice.Builder(deviceName, vendorId, productId, 0, 0, 0, manufacturerName,
                productName, "1.00", new UsbConfiguration[]{configuration}, responder.serial,
                false, false, false, false, false).build(serial);
        UsbCamera camera = new UsbCamera(device, responder);
        PLUGGED.put(deviceName, camera);
        Shadows.shadowOf(usbManager(context)).addOrUpdateUsbDevice(device, permission);
        return camera;
    }

    /** Pulls the cable: removes the device and broadcasts ACTION_USB_DEVICE_DETACHED for it. */
    public void unplug(Context context) {
        PLUGGED.remove(device.getDeviceName(), this);
        Shadows.shadowOf(usbManager(context)).removeUsbDevice(device);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    static UsbCamera find(UsbDevice device) {
        return device == null ? null : PLUGGED.get(device.getDeviceName());
    }

    private static UsbManager usbManager(Context context) {
        return (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }
}
