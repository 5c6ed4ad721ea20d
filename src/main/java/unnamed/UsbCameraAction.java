/*
 * Dispatches the calls of a USB and Wi-Fi camera module: caseId, fixed at construction, picks one
 * branch, and invoke unpacks its Object[] argument array, calls into CameraUsbModule and returns a
 * map, a list or Unit. Branches 0, 1, 3 and 5 run a task through withConnection on the connection
 * a map describes, and branch 2 builds a settings file without touching a device. Branch 4 opens
 * an MTP session and starts two worker threads, branch 6 starts a Wi-Fi pairing thread, and branch
 * 7 lists attached USB devices. Branch 8 calls release and the default stops the Wi-Fi relay;
 * errors surface as CodedException with a short code.
 */
package unnamed;

import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.mtp.MtpDevice;
import android.mtp.MtpDeviceInfo;
import android.util.Base64;

import expo.modules.kotlin.exception.CodedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class UsbCameraAction implements Function1 {
    /**
     * Values 0 to 8 select their own branch in invoke; any other value falls to the default
     * branch.
     */
    public final int caseId;
    public final CameraUsbModule camera;

    public UsbCameraAction(int caseId, CameraUsbModule camera) {
        this.caseId = caseId;
        this.camera = camera;
    }

    @Override
    public final Object invoke(Object input) {
        // Every branch runs inside this try, so any throwable, checked or not, leaves invoke
        // unchanged through sneakyThrow.
        try {
            switch (caseId) {
                case 0: {
                    // A null argument array fails here before any module call is made.
                    input.getClass();
                    Map map = (Map) ((Object[]) input)[0];
                    return CameraUsbModule.withConnection(camera, map, ConnectionTasks.STATUS_TASK);
                }
                case 1: {
                    Object[] args = (Object[]) input;
                    CameraUsbModule module = camera;
                    args.getClass();
                    Object first = args[0];
                    Object second = args[1];
                    String flag = (String) args[2];
                    Map settings = (Map) second;
                    Map connection = (Map) first;
                    // The third argument must equal CAMERA_SETUP_EXPERIMENTAL exactly; any other
                    // string, or null, ends the call with experimental_off before the settings are
                    // read.
                    boolean enabled = Equality.areEqual(flag, "CAMERA_SETUP_EXPERIMENTAL");
                    if (!enabled) {
                        throw new CodedException("experimental_off", "camera setup is experimental", null);
                    }
                    // The set entry must convert to a number, otherwise bad_args is thrown;
                    // intValue then drops any fraction, so a Double 2.7 would be written as 2.
                    Number parseNumber = CameraUsbModule.toNumber(settings.get("set"));
                    if (parseNumber == null) {
                        throw new CodedException("bad_args", "set", null);
                    }
                    return CameraUsbModule.withConnection(module, connection, new CameraWifiSettingsWriter(module, settings, parseNumber.intValue()));
                }
                case 2: {
                    input.getClass();
                    // The blob is timestampBytes followed by the serialized config built from the
                    // FTP settings map, so its length includes that prefix.
                    byte[] blob = ArraysKt.plus(WifiConfigBlob.timestampBytes, WifiConfigBlob.serialize(WifiConfigBlob.buildConfig(CameraUsbModule.createFtpSettings(camera, (Map) ((Object[]) input)[0]))));
                    // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks; size is
                    // the raw blob length, not the encoded length.
                    return MapUtils.mapOf(new Pair[]{new Pair("name", "WFTSETPC.NIF"), new Pair("size", Integer.valueOf(blob.length)), new Pair("base64", Base64.encodeToString(blob, 2))});
                }
                case 3: {
                    input.getClass();
                    Map map = (Map) ((Object[]) input)[0];
                    return CameraUsbModule.withConnection(camera, map, ConnectionTasks.SETTINGS_TASK);
                }
                case 4: {
                    Object[] args = (Object[]) input;
                    args.getClass();
                    Object keyArg = args[0];
                    Object onlyJpegArg = args[1];
                    boolean importExisting = ((Boolean) args[2]).booleanValue();
                    boolean onlyJpeg = ((Boolean) onlyJpegArg).booleanValue();
                    String deviceKey = (String) keyArg;
                    CameraUsbModule module = camera;
                    List list = CameraUsbModule.VIRTUAL_INTERFACE_PREFIXES;
                    // Any earlier USB session is released first, so a failure below leaves no
                    // session open rather than the old one.
                    module.release();
                    // The device key must match a key of the current USB device map; a detached
                    // camera gives not_found.
                    UsbDevice device = camera.getUsbManager().getDeviceList().get(deviceKey);
                    if (device == null) {
                        throw new CodedException("not_found", "\u041a\u0430\u043c\u0435\u0440\u0430 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0430", null);
                    }
                    if (!camera.getUsbManager().hasPermission(device)) {
                        throw new CodedException("no_permission", "\u041d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u043a\u0430\u043c\u0435\u0440\u0435", null);
                    }
                    UsbDeviceConnection connection = camera.getUsbManager().openDevice(device);
                    if (connection == null) {
                        throw new CodedException("open_failed", "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043a\u0430\u043c\u0435\u0440\u0443", null);
                    }
                    MtpDevice mtpDevice = new MtpDevice(device);
                    // When the MTP open fails, the already opened USB connection is closed before
                    // throwing.
                    if (!mtpDevice.open(connection)) {
                        connection.close();
                        throw new CodedException("open_failed", "\u041a\u0430\u043c\u0435\u0440\u0430 \u0437\u0430\u043d\u044f\u0442\u0430 \u0434\u0440\u0443\u0433\u0438\u043c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435\u043c \u0438\u043b\u0438 \u0432 \u0440\u0435\u0436\u0438\u043c\u0435 \u00abUSB-\u043d\u0430\u043a\u043e\u043f\u0438\u0442\u0435\u043b\u044c\u00bb", null);
                    }
                    // Device info is read outside the lock and may be null, which the name
                    // fallbacks below handle.
                    MtpDeviceInfo deviceInfo = mtpDevice.getDeviceInfo();
                    int size;
                    // The device, connection, key, JPEG flag and handle set are replaced together
                    // while holding mtpLock.
                    synchronized (camera.mtpLock) {
                        CameraUsbModule lockedModule = camera;
                        lockedModule.mtpDevice = mtpDevice;
                        lockedModule.usbConnection = connection;
                        lockedModule.deviceKey = deviceKey;
                        lockedModule.onlyJpeg = onlyJpeg;
                        // With importExisting false, every handle already on the camera is added
                        // here, so known counts them; with importExisting true, known is 0.
                        lockedModule.importedHandles.clear();
                        // Objects already on the camera are marked as known so they are not imported
                        if (!importExisting) {
                            Iterator it = CameraUsbModule.listObjectHandles(mtpDevice).iterator();
                            while (it.hasNext()) {
                                camera.importedHandles.add(Integer.valueOf(((Number) it.next()).intValue()));
                            }
                        }
                        size = camera.importedHandles.size();
                    }
                    // Each new session gets a larger generation, and both worker threads receive
                    // that value.
                    camera.generation++;
                    int generation = camera.generation;
                    CameraUsbModule receiverOwner = camera;
                    // A new receiver for the USB detach broadcast is stored on the module and
                    // registered before the workers start.
                    UsbReceiver usbReceiver = receiverOwner.usbReceiver = new UsbReceiver(1, receiverOwner);
                    ReceiverCompat.register(receiverOwner.getReactContext(), usbReceiver, new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED"), null, 2);
                    new Thread(new CameraUsbWorker(camera, generation, 0), "camera-usb-events").start();
                    new Thread(new CameraUsbWorker(camera, generation, 1), "camera-usb-poll").start();
                    // The manufacturer comes from the MTP info, then from the USB descriptor, then
                    // falls back to an empty string; the model below follows the same order.
                    String manufacturer = deviceInfo != null ? deviceInfo.getManufacturer() : null;
                    if (manufacturer == null) {
                        manufacturer = device.getManufacturerName();
                        if (manufacturer == null) {
                            manufacturer = "";
                        }
                    }
                    Pair pair = new Pair("manufacturer", manufacturer);
                    String model = deviceInfo != null ? deviceInfo.getModel() : null;
                    if (model == null) {
                        model = device.getProductName();
                        if (model == null) {
                            model = "";
                        }
                    }
                    // The result carries manufacturer, model and the number of handles marked as
                    // known.
                    return MapUtils.mapOf(new Pair[]{pair, new Pair("model", model), new Pair("known", Integer.valueOf(size))});
                }
                case 5: {
                    input.getClass();
                    Map map = (Map) ((Object[]) input)[0];
                    return CameraUsbModule.withConnection(camera, map, ConnectionTasks.RESET_TASK);
                }
                case 6: {
                    Object[] args = (Object[]) input;
                    args.getClass();
                    Object hostArg = args[0];
                    Object onlyJpegArg = args[1];
                    boolean importExisting = ((Boolean) args[2]).booleanValue();
                    boolean onlyJpeg = ((Boolean) onlyJpegArg).booleanValue();
                    String host = (String) hostArg;
                    // The Wi-Fi relay is stopped and wifiGeneration bumped before the pairing
                    // thread starts. The call returns Unit at once, so pairing success or failure
                    // is not part of this result.
                    CameraUsbModule.stopWifiRelay(camera);
                    camera.wifiGeneration++;
                    new Thread(new PairingRunnable(camera, camera.wifiGeneration, host, onlyJpeg, importExisting), "ptpip-session").start();
                    return Unit.INSTANCE;
                }
                case 7: {
                    input.getClass();
                    CameraUsbModule module = camera;
                    List list = CameraUsbModule.VIRTUAL_INTERFACE_PREFIXES;
                    // Every attached device is listed, camera or not, with the list presized from
                    // the map's size.
                    Collection<UsbDevice> values = module.getUsbManager().getDeviceList().values();
                    values.getClass();
                    ArrayList devices = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
                    for (UsbDevice usbDevice : values) {
                        String deviceName = usbDevice.getDeviceName();
                        Pair namePair = new Pair("name", deviceName);
                        Integer vendorId = Integer.valueOf(usbDevice.getVendorId());
                        Pair vendorPair = new Pair("vendorId", vendorId);
                        Integer productId = Integer.valueOf(usbDevice.getProductId());
                        Pair productIdPair = new Pair("productId", productId);
                        String manufacturerName = usbDevice.getManufacturerName();
                        if (manufacturerName == null) {
                            manufacturerName = "";
                        }
                        Pair manufacturerPair = new Pair("manufacturer", manufacturerName);
                        String productName = usbDevice.getProductName();
                        if (productName == null) {
                            productName = "";
                        }
                        Pair productPair = new Pair("product", productName);
                        // USB class 6 is the still-image class, on the device or on any interface
                        boolean isCamera = true;
                        // A device of class 6 counts as a camera directly; otherwise the
                        // interfaces are scanned and the first one of class 6 sets isCamera, so a
                        // class 0 device with a class 6 second interface gives true.
                        if (usbDevice.getDeviceClass() != 6) {
                            isCamera = false;
                            int interfaceCount = usbDevice.getInterfaceCount();
                            for (int i = 0; i < interfaceCount; i++) {
                                if (usbDevice.getInterface(i).getInterfaceClass() == 6) {
                                    isCamera = true;
                                    break;
                                }
                            }
                        }
                        // Permission is checked per device, so the list can mix devices with and
                        // without access.
                        devices.add(MapUtils.mapOf(new Pair[]{namePair, vendorPair, productIdPair, manufacturerPair, productPair, new Pair("isCamera", Boolean.valueOf(isCamera)), new Pair("hasPermission", Boolean.valueOf(camera.getUsbManager().hasPermission(usbDevice)))}));
                    }
                    return devices;
                }
                case 8: {
                    input.getClass();
                    CameraUsbModule module = camera;
                    List list = CameraUsbModule.VIRTUAL_INTERFACE_PREFIXES;
                    // Only the USB session is released here; the Wi-Fi relay is left running.
                    module.release();
                    return Unit.INSTANCE;
                }
                default: {
                    input.getClass();
                    // Stops the Wi-Fi relay only; the USB session is left open.
                    CameraUsbModule.stopWifiRelay(camera);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and writing throw here only satisfies the compiler that
            // this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable propagates with
        // its own type and stack trace.
        throw (T) thrown;
    }
}
