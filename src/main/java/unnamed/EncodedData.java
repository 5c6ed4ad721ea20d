/*
 * Wraps encoded bytes and records a format tag once parseMetaData finds a known three-byte
 * signature.
 */
package unnamed;

/** Encoded image bytes and, once parsed, their format. */
public final class EncodedData {
    public final byte[] bytes;
    public Object format;

    public EncodedData(byte[] bytes) {
        this.bytes = bytes;
    }

    public static boolean isValid(EncodedData data) {
        return data != null && data.bytes != null;
    }

    public void parseMetaData() {
        // Needs at least three bytes; & 0xff makes each signed byte 0..255, so the 0xFF
        // comparisons can match.
        if (bytes.length >= 3 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8 && (bytes[2] & 0xff) == 0xFF) {
            format = KnownFormats.PROGRESSIVE;
        }
    }
}
