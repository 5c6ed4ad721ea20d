package unnamed

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.mtp.MtpConstants
import android.mtp.MtpDevice
import android.os.Build
import android.os.CancellationSignal

import com.facebook.react.bridge.ReactApplicationContext

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.ByteBuffer
import java.util.UUID

// Expo module for cameras reached over USB (MTP) or over Wi-Fi.
@SuppressLint("UnspecifiedRegisterReceiverFlag")
class CameraUsbModule : Module() {

  // USB MTP session. One camera at a time; device and connection are guarded by mtpLock.
  @JvmField var mtpDevice: MtpDevice? = null
  @JvmField var usbConnection: UsbDeviceConnection? = null
  @JvmField var deviceKey: String? = null
  // Cancels a blocking MTP event read so release() interrupts the event loop.
  @JvmField var cancelSignal: CancellationSignal? = null
  // Bumped by every release(); callbacks captured an older generation and bail.
  @Volatile @JvmField var generation = 0
  @JvmField val mtpLock = Any()
  // Object handles already imported (or reserved for import).
  @JvmField val importedHandles = HashSet<Int>()
  @JvmField var onlyJpeg = true

  fun getReactContext(): ReactApplicationContext =
    checkNotNull(appContext.reactContext)

  val usbManager: UsbManager
    get() = getReactContext().getSystemService(Context.USB_SERVICE) as UsbManager

  @JvmField var usbReceiver: UsbReceiver? = null

  // Wi-Fi relay, on its own lock and generation, independent of the USB session.
  @JvmField val wifiLock = Any()
  @Volatile @JvmField var wifiGeneration = 0
  @Volatile @JvmField var wifiRelay: CameraPtpSession? = null

  override fun definition() = ModuleDefinition {
    Name("CameraUsb")

    Events("onPhoto", "onState", "onWifiState")

    // Lists every attached USB device, with isCamera and hasPermission.
    Function<Any?>("list") {
      UsbCameraAction(7, this@CameraUsbModule).invoke(arrayOf<Any?>())
    }

    AsyncFunction("requestPermission") { id: String, promise: Promise ->
      val device = usbManager.deviceList[id]
      if (device == null) { promise.reject("not_found", "camera unplugged", null); return@AsyncFunction }
      if (usbManager.hasPermission(device)) {
        promise.resolve(true); return@AsyncFunction
      }
      // Request code 0 with FLAG_UPDATE_CURRENT means concurrent requests share one PendingIntent;
      // each receiver resolves on the first broadcast of this action.
      val action = getReactContext().packageName + ".USB_PERMISSION"
      val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
          if (intent.action != action) return
          // Unregisters after the first result; wrapped because unregistering an already removed
          // receiver throws.
          runCatching { getReactContext().unregisterReceiver(this) }
          promise.resolve(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
        }
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getReactContext().registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
      } else {
        @Suppress("DEPRECATION")
        getReactContext().registerReceiver(receiver, IntentFilter(action))
      }
      // MUTABLE: the system fills in the permission result extras at dispatch.
      val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
      val pending = PendingIntent.getBroadcast(getReactContext(), 0,
        Intent(action).setPackage(getReactContext().packageName), pendingFlags)
      usbManager.requestPermission(device, pending)
    }

    // Opens the camera over MTP and imports new photos as the camera reports them.
    AsyncFunction("start") { id: String, jpegOnly: Boolean, importExisting: Boolean ->
      UsbCameraAction(4, this@CameraUsbModule).invoke(arrayOf<Any?>(id, jpegOnly, importExisting))
    }

    Function<Any?>("stop") {
      UsbCameraAction(8, this@CameraUsbModule).invoke(arrayOf<Any?>())
    }

    AsyncFunction("wifiFind") {
      getLocalIpv4Addresses()
    }

    // Runs a PTP/IP session in the background; the outcome arrives as onWifiState and onPhoto.
    Function("wifiStart") { host: String, jpegOnly: Boolean, importExisting: Boolean ->
      UsbCameraAction(6, this@CameraUsbModule).invoke(arrayOf<Any?>(host, jpegOnly, importExisting))
    }

    Function<Any?>("wifiStop") {
      UsbCameraAction(9, this@CameraUsbModule).invoke(arrayOf<Any?>())
    }

    OnDestroy {
      release()
      stopWifiRelay()
    }

    // Only checks that the camera can be opened.
    AsyncFunction("setupProbe") { spec: Map<String, Any?> ->
      UsbCameraAction(0, this@CameraUsbModule).invoke(arrayOf<Any?>(spec))
    }

    AsyncFunction("canonReadWftSets") { spec: Map<String, Any?> ->
      UsbCameraAction(3, this@CameraUsbModule).invoke(arrayOf<Any?>(spec))
    }

    AsyncFunction("canonWriteFtpSet") { spec: Map<String, Any?>, settings: Map<String, Any?>, flag: String ->
      UsbCameraAction(1, this@CameraUsbModule).invoke(arrayOf<Any?>(spec, settings, flag))
    }

    AsyncFunction("canonBuildNif") { settings: Map<String, Any?> ->
      UsbCameraAction(2, this@CameraUsbModule).invoke(arrayOf<Any?>(settings))
    }

    AsyncFunction("nikonReadProfiles") { spec: Map<String, Any?> ->
      UsbCameraAction(5, this@CameraUsbModule).invoke(arrayOf<Any?>(spec))
    }
  }

  // Builds the FTP settings from the JS map; validation failures become "bad_args".
  private fun createFtpSettings(settings: Map<String, Any?>): FtpSettings = try {
    val setName = getString("setName", settings)?.takeUnless { it.isBlank() } ?: "Photostream"
    val server = getString("server", settings)?.trim() ?: ""
    // Accepts a number or a numeric string and truncates, so "2121" gives 2121 and 21.9 gives 21;
    // a missing or unparsable value gives 21.
    val port = toNumber(settings["port"])?.toInt() ?: 21
    val user = getString("user", settings) ?: ""
    val password = getString("password", settings) ?: ""
    val folder = getString("folder", settings) ?: ""
    // Passive is on unless the value is exactly false.
    val passive = settings["passive"] != false
    // An empty SSID is treated as absent (null).
    val ssid = getString("ssid", settings)?.takeIf { it.isNotEmpty() }
    val wifiKey = getString("wifiKey", settings)
    val ftp = FtpSettings(setName, server, port, user, password, folder, passive, ssid, wifiKey)
    WifiConfigBlob.validateInput(ftp)
    ftp
  } catch (e: IllegalArgumentException) {
    // validateInput failures reach JS as "bad_args" with the validator's message.
    throw CodedException("bad_args", e.message ?: "bad settings", e)
  }

  // Site-local IPv4 addresses of the LAN interfaces, cut at the last '.'.
  private fun getLocalIpv4Addresses(): List<String> = NetworkInterface.getNetworkInterfaces().toList()
    .filter { it.isUp && !it.isLoopback && !it.isVirtual && VIRTUAL_INTERFACE_PREFIXES.none { p -> it.name.startsWith(p) } }
    .flatMap { it.inetAddresses.toList() }
    .filterIsInstance<Inet4Address>()
    .filter { it.isSiteLocalAddress }
    .map { it.hostAddress?.substringBeforeLast('.') }
    .filterNotNull()
    .distinct()

  private fun stopWifiRelay() {
    synchronized(wifiLock) {
      // Invalidates a pending failure handler from the current relay's connect thread.
      wifiGeneration++
      wifiRelay?.close()
      wifiRelay = null
    }
  }

  // Opens a probe for the spec and runs block on it. The result carries "ok" (and
  // "error"/"message" on failure) plus the collected "trace"; the probe is always closed.
  private fun withConnection(
    spec: Map<String, Any?>,
    block: (NikonProbe) -> Map<String, Any?>
  ): Map<String, Any?> {
    val trace = TraceLog(4)
    var probe: CameraSession? = null
    val result: Map<String, Any?> = try {
      probe = openProbe(spec, trace)
      val session = NikonProbe(probe, trace)
      try {
        mapOf("ok" to true) + block(session)
      } finally {
        session.finish()
      }
    } catch (e: CameraException) {
      mapOf("ok" to false, "error" to e.code, "message" to e.message)
    } catch (e: Exception) {
      // For unexpected exceptions the message, or the class name, doubles as the error code.
      mapOf("ok" to false, "error" to (e.message ?: e.javaClass.simpleName), "message" to e.toString())
    } finally {
      // Close errors are swallowed so they cannot replace the result built above.
      probe?.let { runCatching { it.close() } }
    }
    // The trace is attached on success and on failure alike.
    return result + ("trace" to trace.entries.toList())
  }

  private fun getString(key: String, map: Map<String, Any?>): String? = map[key] as? String

  // "usb" opens the granted USB camera, "host" connects a Wi-Fi relay to the camera.
  private fun openProbe(spec: Map<String, Any?>, trace: TraceLog): CameraSession {
    val usb = spec["usb"] as? String
    if (usb != null) {
      // The USB camera cannot be probed while a relay session holds it through start().
      if (mtpDevice != null) throw CameraException("busy_relay", "stop the USB relay first")
      val device = usbManager.deviceList[usb] ?: throw CameraException("not_found", "camera unplugged")
      if (!usbManager.hasPermission(device)) throw CameraException("no_permission", "no USB permission")
      val connection = usbManager.openDevice(device)
        ?: throw CameraException("open_failed", "cannot open the camera")
      // If PtpUsbTransport's constructor throws, the connection opened above is closed here, because no
      // probe exists yet to own it.
      try {
        return PtpUsbTransport(connection, device, trace)
      } catch (e: Exception) {
        connection.close()
        throw CameraException("open_failed", e.message ?: "claim failed")
      }
    }
    val host = (spec["host"] as? String)?.trim()?.takeIf { it.isNotEmpty() }
    if (host != null) {
      if (wifiRelay != null) throw CameraException("busy_relay", "stop the Wi-Fi relay first")
      val relay = CameraPtpSession(host, getOrCreateGuid(), ("Photostream " + Build.MODEL).take(40),
        PairingReporter { name, _ -> trace.entries.add(name) }, HashSet())
      try {
        relay.connect(120000)
      } catch (e: Exception) {
        // Closes the relay on a failed connect, because withConnection only closes probes that
        // were created.
        relay.close()
        throw e
      }
      return WifiProbe(relay, trace)
    }
    throw CameraException("bad_args", "usb or host")
  }

  // Stable per-install GUID, stored as a UUID string and returned as 16 bytes.
  fun getOrCreateGuid(): ByteArray {
    val prefs = getReactContext().getSharedPreferences("camera-link", Context.MODE_PRIVATE)
    // The first call generates and persists the GUID; later calls reuse it, so the camera sees the
    // same identity across sessions.
    val guid = prefs.getString("guid", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("guid", it).apply() }
    val uuid = UUID.fromString(guid)
    // Big-endian: most significant 8 bytes first, then the least significant 8.
    return ByteBuffer.allocate(16)
      .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
  }

  // Imports every handle not seen yet; false when there is no readable device.
  fun importNewPhotos(): Boolean {
    // Read without the lock; listing then re-checks storages under the lock.
    val dev = mtpDevice ?: return false
    val candidates = synchronized(mtpLock) {
      if (dev.storageIds == null) null
      else listObjectHandles(dev).filter { !importedHandles.contains(it) }
    }
    return if (candidates != null) {
      // Each import takes mtpLock on its own, so release() can get in between imports.
      candidates.forEach { importPhoto(it) }
      true
    } else false
  }

  @JvmName("notifyDisconnected")
  fun notifyDisconnected(): Result<Unit> = runCatching {
    sendEvent("onState", mapOf("state" to "disconnected"))
  }

  // Drop all USB resources and deregister the per-session receiver.
  fun release() {
    // Bumped before anything is closed, so callbacks that run during teardown already count as
    // stale.
    generation++
    cancelSignal?.cancel(); cancelSignal = null
    usbReceiver?.let { runCatching { getReactContext().unregisterReceiver(it) } }
    usbReceiver = null
    synchronized(mtpLock) {
      // Each close is wrapped so that one failure does not skip the other close or the nulling.
      runCatching { mtpDevice?.close() }
      mtpDevice = null
      runCatching { usbConnection?.close() }
      usbConnection = null
    }
    deviceKey = null
  }

  private fun importPhoto(i: Int) {
    synchronized(mtpLock) {
      val dev = mtpDevice ?: return
      // add() false => already imported. The handle is reserved before any call that
      // can fail and released again on failure.
      if (!importedHandles.add(i)) return
      // The handle is reserved before this call, so another scan cannot import the same handle
      // concurrently.
      val info = dev.getObjectInfo(i)
      if (info == null) { importedHandles.remove(i); return }
      // Folders keep their reservation, so later scans skip them without another getObjectInfo.
      if (info.format == MtpConstants.FORMAT_ASSOCIATION) return
      // Path parts are dropped, control and reserved characters become '_', and edge dots and
      // spaces are trimmed. For example "DCIM/100CANON/IMG_0001.JPG" gives "IMG_0001.JPG", and
      // "..." gives "".
      val base = (info.name ?: "IMG_$i.JPG")
        .substringAfterLast('/').substringAfterLast('\\')
        .replace(Regex("[\\x00-\\x1f:*?\"<>|]"), "_")
        .trim('.').trim().take(120)
      val name = base.ifEmpty { "photo.jpg" }
      val lower = name.lowercase()
      val isJpegName = info.format == MtpConstants.FORMAT_EXIF_JPEG ||
        lower.endsWith(".jpg") || lower.endsWith(".jpeg")
      // Skipped non-JPEG files also stay reserved; they are not reconsidered until start() clears
      // the set.
      if (onlyJpeg && !isJpegName) return
      val dir = File(getReactContext().cacheDir, "camera-usb")
      dir.mkdirs()
      // The millisecond prefix keeps equal names from different handles or sessions from
      // overwriting each other.
      val file = File(dir, "${System.currentTimeMillis()}-$name")
      val imported = dev.importFile(i, file.absolutePath)
      if (!imported) { importedHandles.remove(i); return }
      sendEvent("onPhoto", mapOf(
        "uri" to "file://${file.absolutePath}", "name" to name, "size" to file.length(),
        "jpeg" to isJpegName
      ))
    }
  }

  companion object {
    // Interface name prefixes of cellular, tunnel and other non-LAN links.
    @JvmField val VIRTUAL_INTERFACE_PREFIXES = listOf(
      "rmnet", "ccmni", "ccemni", "seth", "pdp", "v4-", "clat", "dummy", "tun", "ppp", "ipsec", "ifb"
    )

    // All object handles on all storages of the device.
    @JvmStatic fun listObjectHandles(device: MtpDevice): List<Int> {
      // A device that reports no storages yields no handles.
      val storageIds = device.storageIds ?: return emptyList()
      val handles = ArrayList<Int>()
      for (storageId in storageIds) {
        handles.addAll(device.getObjectHandles(storageId, 0, 0)?.toList() ?: emptyList())
      }
      return handles
    }

    @JvmStatic fun toNumber(value: Any?): Number? =
      value as? Number ?: (value as? String)?.toDoubleOrNull()

    @JvmStatic fun withConnection(module: CameraUsbModule, spec: Map<String, Any?>, block: (NikonProbe) -> Map<String, Any?>) = module.withConnection(spec, block)

    @JvmStatic fun createFtpSettings(module: CameraUsbModule, settings: Map<String, Any?>) = module.createFtpSettings(settings)

    @JvmStatic fun stopWifiRelay(module: CameraUsbModule) = module.stopWifiRelay()
  }
}
