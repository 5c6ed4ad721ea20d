/*
 * Parses the PTP DeviceInfo dataset from a little-endian buffer. It keeps the supported operation
 * codes and four identification strings and skips everything else.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

/** The PTP DeviceInfo dataset, as far as the probes read it. */
public final class DeviceInfo {
    public final Set<Integer> supportedOperations;
    public final String manufacturer;
    public final String model;
    public final String deviceVersion;
    public final String serialNumber;

    public DeviceInfo(Set<Integer> supportedOperations, String manufacturer, String model, String deviceVersion, String serialNumber) {
        this.supportedOperations = supportedOperations;
        this.manufacturer = manufacturer;
        this.model = model;
        this.deviceVersion = deviceVersion;
        this.serialNumber = serialNumber;
    }

    /** Reads the dataset in CameraPtpSession.runSession's order: skipped header fields, operations, four arrays, strings. */
    public static DeviceInfo parse(ByteBuffer le) {
        // These header fields and the string after them are read only to advance the buffer
        // position; their values are discarded.
        le.getShort();
        le.getInt();
        le.getShort();
        CameraPtpSession.readUtf16String(le);
        le.getShort();
        // A HashSet collapses duplicate operation codes and gives fast membership checks.
        Set<Integer> operations = new HashSet<>(CameraPtpSession.readU16Array(le));
        // Four further u16 arrays are read only to move past them.
        for (int index = 0; index < 4; index++) {
            CameraPtpSession.readU16Array(le);
        }
        String manufacturer = CameraPtpSession.readUtf16String(le);
        String model = CameraPtpSession.readUtf16String(le);
        String deviceVersion = CameraPtpSession.readUtf16String(le);
        // The strings must be read in this order: manufacturer, model, version, then serial.
        // Reordering the reads would mislabel them.
        return new DeviceInfo(operations, manufacturer, model, deviceVersion, CameraPtpSession.readUtf16String(le));
    }
}
