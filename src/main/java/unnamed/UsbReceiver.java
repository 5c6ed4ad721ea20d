package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/** The module's USB broadcasts; case 1: the started camera was unplugged. */
public final class UsbReceiver extends BroadcastReceiver {
    public final int id;
    public final CameraUsbModule module;

    public UsbReceiver(int id, CameraUsbModule module) {
        this.id = id;
        this.module = module;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (id != 1 || !UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
            return;
        }
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        String key = module.deviceKey;
        // After release() deviceKey is null, so a late broadcast does nothing.
        if (device != null && key != null && key.equals(device.getDeviceName())) {
            module.release();
            module.notifyDisconnected();
        }
    }
}
