/*
 * Tests for the camera Wi-Fi/FTP configuration blob: settings are validated and built into a tree
 * of Mp4Box boxes, serialized as a HEAD box and an XOR-masked DATA box with a byte-sum checksum,
 * then parsed and decoded back. Box headers are 12 bytes, and their size field counts only the
 * payload.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

public class WifiConfigBlobTest {
    private static FtpSettings settings(String server, int port, String user, String wifiKey) {
        // Only server, port, user and Wi-Fi key vary; the password p, the empty directory, secure
        // true and the SSID Cam are fixed.
        return new FtpSettings("Photostream", server, port, user, "p", "", true, "Cam", wifiKey);
    }

    private static final FtpSettings S = settings("192.168.1.10", 21, "u", null);

    private static String ascii(byte[] b, int offset) {
        return new String(b, offset, 4, StandardCharsets.US_ASCII);
    }

    @Test
    public void buildAndSerializeWriteMaskedDataWithItsChecksum() {
        byte[] blob = WifiConfigBlob.serialize(WifiConfigBlob.buildConfig(S));
        // The 120-byte HEAD payload after its 12-byte header ends at 132; the DATA header there
        // plus 1592 bytes gives 144 + 1592 = 1736.
        assertEquals(1736, blob.length);
        assertArrayEquals(new byte[]{0x78, 0, 0, 0, 'H', 'E', 'A', 'D', 0, 0, 0, 0}, Arrays.copyOf(blob, 12));
        ByteBuffer le = ByteBuffer.wrap(blob).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1592, le.getInt(132));
        assertEquals("DATA", ascii(blob, 136));
        // The mask seed is the eight bytes at 60, inside HEAD, read below as a little-endian long.
        assertEquals("abcdefgh", new String(blob, 60, 8, StandardCharsets.US_ASCII));
        // the mask's first bytes for seed "abcdefgh"
        assertArrayEquals(new byte[]{(byte) 0xAD, (byte) 0xAD, (byte) 0xAE, (byte) 0xAB},
                Arrays.copyOf(WifiConfigBlob.xorMask(new byte[4], le.getLong(60)), 4));

        // XOR with the same seed undoes the mask; masking zeros, as above, yields the raw mask
        // bytes.
        byte[] data = WifiConfigBlob.xorMask(Arrays.copyOfRange(blob, 144, 144 + 1592), le.getLong(60));
        assertEquals("NSET", ascii(data, 4));
        long sum = 0;
        // & 0xff makes the sum unsigned, so 0xFF counts as 255. The total is stored as a long at
        // 124, the last eight HEAD bytes.
        for (byte b : data) sum += b & 0xff;
        assertEquals(sum, le.getLong(124));

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> WifiConfigBlob.buildConfig(new FtpSettings("Photostream", "h", 21, "u", "p", "", true, null, null)));
        assertEquals("ssid required", e.getMessage());
    }

    @Test
    public void parseBlobReadsTheSettingsBackAndChecksTheChecksum() throws Exception {
        byte[] blob = WifiConfigBlob.serialize(WifiConfigBlob.buildConfig(S));
        ParsedBlob parsed = WifiConfigBlob.parseBlob(blob, true);
        assertTrue(parsed.checksumMatches());
        DecodedFtpSettings ftp = WifiConfigBlob.toSettings(parsed).settingsOrNull();
        assertEquals("192.168.1.10", ftp.host);
        assertEquals(Long.valueOf(21), ftp.port);
        assertEquals("u", ftp.user);
        assertEquals("p", ftp.password);
        assertEquals("", ftp.directory);
        assertEquals(Boolean.TRUE, ftp.secure);
        assertEquals("Cam", WifiConfigBlob.toSettings(parsed).networks.get(0).ssid);
        // Re-serializing the parsed box tree gives identical bytes, seed and checksum included.
        assertArrayEquals(blob, WifiConfigBlob.serialize(parsed.blob));

        // Byte 200 lies in the masked data (144 to 1735); flipping its low bit changes the
        // unmasked sum by one.
        blob[200] ^= 1;
        BlobFormatException strict = assertThrows(BlobFormatException.class, () -> WifiConfigBlob.parseBlob(blob, true));
        assertTrue(strict.getMessage().startsWith("checksum mismatch: "));
        assertFalse(WifiConfigBlob.parseBlob(blob, false).checksumMatches());

        // A short blob is an error even when not strict.
        assertEquals("blob too short: 10",
                assertThrows(BlobFormatException.class, () -> WifiConfigBlob.parseBlob(new byte[10], false)).getMessage());
    }

    @Test
    public void validateInputRefusesBadSettings() {
        // Columns: server, port, user, Wi-Fi key, expected message. The long server has 40
        // characters, one over the limit; 70000 exceeds 65535; short has 5 characters.
        String[][] cases = {
                {"", "21", "u", null, "server"},
                {"a123456789b123456789c123456789d123456789", "21", "u", null, "server: at most 39 characters (camera limit)"},
                {"h", "70000", "u", null, "port"},
                {"h", "21", "u", "short", "wifiKey: 8–63 characters"},
                {"h", "21", "é", null, "only plain ASCII is allowed: é"},
        };
        for (String[] c : cases) {
            FtpSettings bad = settings(c[0], Integer.parseInt(c[1]), c[2], c[3]);
            assertEquals(c[4], assertThrows(IllegalArgumentException.class, () -> WifiConfigBlob.validateInput(bad)).getMessage());
        }
    }

    @Test
    public void clearSecretsZeroesOnlySecretLeaves() {
        Mp4Box ftfs = BoxHelpers.container("FTFS", WifiConfigBlob.stringBox(64, "ftup", "pw"), WifiConfigBlob.stringBox(64, "ftsn", "h"));
        Mp4Box nset = BoxHelpers.container("NSET", BoxHelpers.container("ACTS", BoxHelpers.container("FTST", ftfs)));
        // The leaf is reached through nested NSET, ACTS and FTST containers, and it keeps its
        // 64-byte length as zeros.
        WifiConfigBlob.clearSecrets(nset);
        assertArrayEquals(new byte[64], ftfs.findChild("ftup").payload);
        assertEquals("h", ftfs.getStringValue("ftsn"));
        assertEquals(64, ftfs.findChild("ftsn").payload.length);
    }

    @Test
    public void mp4BoxEditsInPlaceCopiesDeeplyAndWritesItsLayout() throws Exception {
        Mp4Box b = BoxHelpers.container("FTFS", WifiConfigBlob.stringBox(64, "ftsn", "a"), WifiConfigBlob.intBox("ftsp", 21));
        // A 64-byte string box plus its 12-byte header is 76, and the int box is 4 plus 12, or 16;
        // 76 + 16 = 92.
        assertEquals(92, b.getPayloadSize());
        Mp4Box copy = b.copy();

        b.setStringValue("ftsn", "host");
        assertEquals(64, b.findChild("ftsn").payload.length);
        assertEquals("host", b.getStringValue("ftsn"));
        b.setIntValue("ftsp", 2121);
        // 2121 = 0x0849, stored little-endian.
        assertArrayEquals(new byte[]{0x49, 0x08, 0, 0}, b.findChild("ftsp").payload);
        assertEquals(Long.valueOf(2121), b.getLongValue("ftsp"));
        // Setting a tag that the box lacks throws instead of adding it.
        assertThrows(IllegalArgumentException.class, () -> b.setIntValue("fpop", 1));

        assertEquals("a", copy.getStringValue("ftsn"));
        // The copy made before the edits keeps its own payload arrays.
        assertNotSame(copy.findChild("ftsn").payload, b.findChild("ftsn").payload);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy.writeTo(out);
        byte[] bytes = out.toByteArray();
        assertEquals(12 + 92, bytes.length);
        // The size field holds 92, the payload only; the child headers start at 12 and at 12 + 76.
        assertEquals(92, bytes[0]);
        assertEquals("FTFS", ascii(bytes, 4));
        assertEquals(64, bytes[12]);
        assertEquals("ftsn", ascii(bytes, 16));
        assertEquals("ftsp", ascii(bytes, 12 + 76 + 4));
        assertEquals(copy, WifiConfigBlob.parseBoxes(bytes, 0, bytes.length).get(0));
    }
}
