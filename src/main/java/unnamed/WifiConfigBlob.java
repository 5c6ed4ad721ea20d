/*
 * Builds, parses and re-serializes a binary configuration blob made of nested boxes, each read as
 * a 4-byte little-endian payload length, 8 type bytes (four ASCII characters then four zeros) and
 * the payload. buildConfig validates FtpSettings and assembles a HEAD box plus a DATA box holding
 * an NSET tree with a network (NWST) and an FTP action (ACTS). serialize writes HEAD, then the
 * DATA length, type and payload, then a trailer; parseBlob reverses that layout and toSettings
 * flattens the parsed tree into settings objects. The checksum is always summed over the unmasked
 * DATA payload, so serialize fills chsm before applying the XOR mask and parseBlob removes the
 * mask before summing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/** Binary config blob: a HEAD box and a DATA box of nested, length-prefixed boxes, followed by trailing bytes. */
public abstract class WifiConfigBlob {
    /**
     * Leaf box types whose payloads clearSecrets zeroes: the FTP password (ftup), the Wi-Fi key
     * (ekey) and sfpw.
     */
    public static final Set secretBoxTypes;
    /**
     * Six ints packed once at class load as 24 little-endian bytes.
     */
    public static final byte[] timestampBytes;

    static {
        timestampBytes = packIntsLittleEndian(2019, 3, 7, 13, 19, 49);
        secretBoxTypes = SetsKt.setOf(new String[]{"ftup", "ekey", "sfpw"});
    }

    /**
     * Validates config first, then builds HEAD (fver, ofcn = 1, the ofcy seed, mdid, an all-zero
     * chsm) and a DATA box with one NSET holding one NWST network and one ACTS action; the trailer
     * is empty. chsm and the unmasked payload are left for serialize, which sums the payload into
     * chsm and then masks it.
     */
    public static ConfigBlob buildConfig(FtpSettings config) {
        validateInput(config);
        String setName = config.setName;
        String networkName = config.ssid;
        String networkKey = config.wifiKey;

        Mp4Box child2 = WifiConfigBlob.stringBox(32, "nmme", setName);
        Mp4Box child3 = WifiConfigBlob.intBox("nmtd", 2L);
        Mp4Box child4 = WifiConfigBlob.intBox("v6us", 0L);
        // validateInput accepts a null ssid, so it is rejected here; if Requirements.fail returns,
        // buildConfig returns null.
        if (networkName == null) {
            Requirements.fail("ssid required");
            return null;
        }
        // A null key is handled the same as an empty one, which selects the open-network values
        // below.
        if (networkKey == null) {
            networkKey = "";
        }
        Mp4Box child5 = WifiConfigBlob.intBox("ctyp", 1L);
        Mp4Box wsetChild2 = WifiConfigBlob.stringBox(64, "ssid", networkName);
        Mp4Box wsetChild3 = WifiConfigBlob.intBox("nwch", 0L);
        // An empty key gives wnau 1, otherwise 6; crtp below follows the same split with 1 or 4.
        long wnauValue = networkKey.isEmpty() ? 1 : 6;
        Mp4Box wsetChild4 = WifiConfigBlob.intBox("wnau", wnauValue);

        long firstWnabChildValue = networkKey.isEmpty() ? 1 : 4;
        // ekey is a 128-byte field, so up to 127 UTF-8 bytes would fit; validateInput already
        // limits a non-empty key to 8–63 characters.
        Mp4Box wsetChild5 = new Mp4Box(WifiConfigBlob.fourCcBytes("WNAB"), CollectionsKt.arrayListOf(new Mp4Box[]{
                WifiConfigBlob.intBox("crtp", firstWnabChildValue),
                WifiConfigBlob.intBox("ewki", 1L),
                WifiConfigBlob.intBox("ekct", 6L),
                WifiConfigBlob.stringBox(128, "ekey", networkKey),
        }), null);
        ArrayList wsetChildList = CollectionsKt.arrayListOf(new Mp4Box[]{
                child5,
                wsetChild2,
                wsetChild3,
                wsetChild4,
                wsetChild5,
        });
        Mp4Box wsetBox = new Mp4Box(WifiConfigBlob.fourCcBytes("WSET"), wsetChildList, null);

        // ipad, sbnm, gwad and pdns are each four zero bytes; toSettings maps ipat == 1 back to
        // true and joins the ipad bytes with dots.
        Mp4Box ipv4Box = BoxHelpers.container("IPV4", WifiConfigBlob.intBox("ipat", 1L), WifiConfigBlob.newZeroBox("ipad"), WifiConfigBlob.newZeroBox("sbnm"), WifiConfigBlob.newZeroBox("gwad"), WifiConfigBlob.newZeroBox("pdns"), WifiConfigBlob.intBox("dnss", 3L));
        Mp4Box ipv6Box = BoxHelpers.container("IPV6", WifiConfigBlob.intBox("ivms", 0L), WifiConfigBlob.stringBox(64, "v6ad", ""), WifiConfigBlob.intBox("v6pf", 64L), WifiConfigBlob.stringBox(64, "v6gw", ""), WifiConfigBlob.stringBox(64, "v6pd", ""), WifiConfigBlob.intBox("6dss", 3L));

        // listOfNotNull has nothing to drop here, since every entry is a newly constructed box.
        Mp4Box nwstChild = new Mp4Box(WifiConfigBlob.fourCcBytes("NWST"), new ArrayList<>(CollectionsKt.listOfNotNull(new Mp4Box[]{
                child2,
                child3,
                child4,
                wsetBox,
                ipv4Box,
                ipv6Box,
        })), null);

        // validateInput has already read the lengths of user, password and folder, so they are
        // non-null by this point.
        String ftsn = config.server;
        String ftun = config.user;
        String ftup = config.password;
        String ftfp = config.folder;

        Mp4Box child7 = WifiConfigBlob.stringBox(32, "anme", setName);
        Mp4Box child8 = WifiConfigBlob.intBox("mode", 2L);
        Mp4Box child9 = WifiConfigBlob.intBox("ftpm", 1L);
        Mp4Box ftfsChild2 = WifiConfigBlob.stringBox(64, "ftsn", ftsn);
        Mp4Box ftfsChild3 = WifiConfigBlob.stringBox(64, "ftun", ftun);
        Mp4Box ftfsChild4 = WifiConfigBlob.stringBox(64, "ftup", ftup);
        Mp4Box ftfsChild5 = WifiConfigBlob.stringBox(128, "ftfp", ftfp);

        // fpop is 1 when the folder is empty or exactly "/", else 2; e.g. "/photos" gives 2.
        long fpopValue = ftfp.isEmpty() || ftfp.equals("/") ? 1 : 2;
        Mp4Box ftfsChild6 = WifiConfigBlob.intBox("fpop", fpopValue);

        // fttm is 2 for the alternate transfer mode, else 1; toSettings turns fttm == 2 back into
        // true.
        long fttmValue = config.alternateTransferMode ? 2 : 1;
        Mp4Box ftfsChild7 = WifiConfigBlob.intBox("fttm", fttmValue);
        Mp4Box ftfsChild8 = WifiConfigBlob.intBox("ftop", 1L);
        // The port is widened to long here and narrowed back to a 4-byte int by intBox;
        // validateInput keeps it within 1..65535.
        Mp4Box ftfsChild9 = WifiConfigBlob.intBox("ftsp", config.port);
        Mp4Box ftfsChild10 = WifiConfigBlob.intBox("fpss", 1L);
        // fpsn and fpsp are fixed values that do not depend on config.
        Mp4Box ftfsChild11 = WifiConfigBlob.stringBox(64, "fpsn", "0.0.0.0");
        Mp4Box ftfsChild12 = WifiConfigBlob.intBox("fpsp", 10021L);
        ArrayList ftfsChildList = CollectionsKt.arrayListOf(new Mp4Box[]{
                ftfsChild2,
                ftfsChild3,
                ftfsChild4,
                ftfsChild5,
                ftfsChild6,
                ftfsChild7,
                ftfsChild8,
                ftfsChild9,
                ftfsChild10,
                ftfsChild11,
                ftfsChild12,
        });
        Mp4Box ftstChild2 = new Mp4Box(WifiConfigBlob.fourCcBytes("FTFS"), ftfsChildList, null);
        // The action nests as ACTS { anme, mode, FTST { ftpm, FTFS { ... } } }, the shape
        // toSettings walks.
        Mp4Box actsChild = BoxHelpers.container("ACTS", child7, child8, BoxHelpers.container("FTST", child9, ftstChild2));

        Mp4Box nsetChild3 = WifiConfigBlob.stringBox(32, "snme", setName);
        Mp4Box nsetChild4 = WifiConfigBlob.intBox("smtd", 2L);
        Mp4Box nsetChild5 = WifiConfigBlob.intBox("nwnm", 1L);
        Mp4Box nsetChild6 = WifiConfigBlob.intBox("acnm", 1L);
        Mp4Box nsetChild7 = WifiConfigBlob.intBox("dbga", 0L);
        // Child order is snme, smtd, nwnm, acnm, NWST, ACTS, dbga; toSettings looks children up by
        // type rather than by position.
        Mp4Box nsetBox = BoxHelpers.container("NSET", nsetChild3, nsetChild4, nsetChild5, nsetChild6, nwstChild, actsChild, nsetChild7);

        // dataChild becomes the ConfigBlob's data box and is not added under HEAD.
        Mp4Box dataChild = BoxHelpers.container("DATA", nsetBox);
        ArrayList dataList = CollectionsKt.arrayListOf(new Mp4Box[]{
                WifiConfigBlob.stringBox(8, "fver", "01/00"),
                WifiConfigBlob.intBox("ofcn", 1L),
                new Mp4Box(WifiConfigBlob.fourCcBytes("ofcy"), null, Arrays.copyOf("abcdefgh".getBytes(StandardCharsets.US_ASCII), 8)),
                WifiConfigBlob.stringBox(32, "mdid", "Photostream"),
                new Mp4Box(WifiConfigBlob.fourCcBytes("chsm"), null, new byte[8]),
        });
        Mp4Box rootBox = new Mp4Box(WifiConfigBlob.fourCcBytes("HEAD"), dataList, null);

        return new ConfigBlob(rootBox, dataChild, new byte[0]);
    }

    /**
     * Zero-pads to exactly capacity bytes and keeps at least one trailing zero, so capacity 32
     * accepts at most 31 bytes. The limit counts UTF-8 encoded bytes, not characters.
     */
    public static byte[] fixedLengthBytes(int capacity, String str, String fieldName) {
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        int valueLength = bytes.length;
        int maxLength = capacity - 1;
        // Example: capacity 64 with a 70-byte string fails with "ssid: longer than 63"; a 5-byte
        // string comes back as 64 bytes, the last 59 zero.
        if (valueLength > maxLength) {
            throw new IllegalArgumentException(fieldName + ": longer than " + maxLength);
        }
        return Arrays.copyOf(bytes, capacity);
    }

    /**
     * Example: limit 4 on a 10-byte array gives four formatted bytes followed by "…(+6)"; on a
     * 3-byte array no suffix is added.
     */
    public static String previewBytes(int limit, byte[] bytes) {
        List itemNames = ArraysKt.take(bytes, limit);

        // Join the first limit bytes without a separator
        String previewString = String.valueOf(CollectionsKt.joinToString(itemNames, "", "", "", -1, "...", new ByteFormatter(8)));

        // If the bytes are longer than the limit, append "…(+N)" with the number left out
        if (bytes.length > limit) {
            previewString += "…(+" + (bytes.length - limit) + ")";
        }

        return previewString;
    }

    /**
     * Leaf box whose payload is four zero bytes; buildConfig uses it for the IPv4 address fields.
     */
    public static Mp4Box newZeroBox(String typeInput) {
        byte[] zeroBytes = new byte[4];
        byte[] typeBytes = fourCcBytes(typeInput);
        return new Mp4Box(typeBytes, null, zeroBytes);
    }

    /**
     * Each int takes 4 bytes, low byte first, so (1, 256) packs to 01 00 00 00 00 01 00 00;
     * serialize uses this for the DATA length and intBox for values.
     */
    public static byte[] packIntsLittleEndian(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i : values) {
            buffer.putInt(i);
        }
        byte[] packed = buffer.array();
        packed.getClass();
        return packed;
    }

    /**
     * Expects a HEAD box at offset 0, directly followed by a 12-byte DATA header (length, type)
     * and the DATA payload; any bytes after that payload become the trailer. strict makes a
     * missing or wrong checksum, and a DATA payload that doesn't parse as boxes, fatal; otherwise
     * the checksums are returned in ParsedBlob and an unparseable payload is kept as raw bytes.
     * Structural errors in HEAD or the headers throw in both modes.
     */
    public static ParsedBlob parseBlob(byte[] data, boolean strict) throws BlobFormatException {
        data.getClass();
        // 24 bytes is the smallest possible blob: two 12-byte headers with empty payloads.
        if (data.length < 24) {
            throw new BlobFormatException("blob too short: " + data.length);
        }
        // Read as a signed int, so a length with the top bit set comes out negative and is
        // rejected below.
        int headSize = ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();

        // headSize is the HEAD payload length, +12 is the box header size
        int headBoxEnd = headSize + 12;

        // blobEnd = headSize + 12 (HEAD box header) + 12 (DATA box header)
        int blobEnd = headSize + 12 + 12;

        // Invalid HEAD size
        if (headSize < 0 || headSize > data.length - 24) {
            // The upper bound data.length - 24 leaves room for both headers; e.g. a 100-byte blob
            // allows headSize up to 76.
            throw new BlobFormatException("bad HEAD size " + headSize);
        }

        // Decode the HEAD box
        Mp4Box headBox = (Mp4Box) CollectionsKt.single(parseBoxes(data, 0, headBoxEnd));
        // The HEAD range must parse as exactly one box (single throws otherwise), and its type
        // must read HEAD.
        if (!headBox.getType().equals("HEAD")) {
            throw new BlobFormatException("first box is " + headBox.getType() + ", not HEAD");
        }

        // Get the size of the DATA box
        int dataLength = ByteBuffer.wrap(data, headBoxEnd, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();

        // Copies the 8 type bytes of the DATA header, from headBoxEnd + 4 up to blobEnd; only the
        // first four are compared, and the copy becomes the DATA box's type.
        byte[] dataTypeBytes = Arrays.copyOfRange(data, headSize + 12 + 4, blobEnd);
        if (!new String(dataTypeBytes, 0, 4, StandardCharsets.US_ASCII).equals("DATA")) {
            throw new BlobFormatException("second box is not DATA");
        }

        // The type is checked before the size, so a blob with both problems reports the type; this
        // bound keeps dataStart + dataLength inside data.
        if (dataLength < 0 || dataLength > data.length - blobEnd) {
            throw new BlobFormatException("bad DATA size " + dataLength);
        }

        // Reads the same DATA length again; dataEnd marks where the payload stops and the trailer
        // starts.
        int dataBoxSize = ByteBuffer.wrap(data, headBoxEnd, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        int dataStart = headSize + 12 + 12;
        int dataEnd = dataBoxSize + dataStart;

        // The "ofcn" flag in HEAD tells whether the DATA payload is obfuscated
        Long obfuscationFlag = headBox.getLongValue("ofcn");
        // A missing ofcn box counts as zero, meaning the payload is not masked.
        boolean dataObfuscated = (obfuscationFlag != null ? obfuscationFlag : 0L) != 0L;

        byte[] payload = Arrays.copyOfRange(data, dataStart, dataEnd);

        if (dataObfuscated) {
            Mp4Box ofcyBox = headBox.findChild("ofcy");
            byte[] keyBytes = null;

            if (ofcyBox != null) {
                keyBytes = ofcyBox.payload;
            }

            if (keyBytes == null) {
                throw new BlobFormatException("no ofcy");
            }

            // The seed is the first 8 bytes of ofcy read as a little-endian long, zero-padded if
            // ofcy is shorter; a set flag without an ofcy box throws.
            long key = ByteBuffer.wrap(Arrays.copyOf(keyBytes, 8)).order(ByteOrder.LITTLE_ENDIAN).getLong();
            payload = xorMask(payload, key);
        }

        // The checksum is the sum of unsigned byte values after unmasking; e.g. bytes 0x01 and
        // 0xFF sum to 0x100. A long cannot overflow here, since 255 times the largest array length
        // is far below its range.
        long computedChecksum = 0;
        for (byte b : payload) {
            computedChecksum += b & 0xFF;
        }

        Mp4Box chsmBox = headBox.findChild("chsm");
        Long storedChecksum = null;
        // A chsm box shorter than 8 bytes, or one parsed with children and so no payload, leaves
        // storedChecksum null.
        if (chsmBox != null && chsmBox.payload != null && chsmBox.payload.length >= 8) {
            storedChecksum = ByteBuffer.wrap(chsmBox.payload).order(ByteOrder.LITTLE_ENDIAN).getLong();
        }

        // In non-strict mode a mismatch is not an error; both values go into ParsedBlob for the
        // caller to compare.
        if (strict && (storedChecksum == null || storedChecksum != computedChecksum)) {
            String storedHex = storedChecksum != null ? Long.toString(storedChecksum, 16) : null;
            throw new BlobFormatException("checksum mismatch: stored " + storedHex + " computed " + Long.toString(computedChecksum, 16));
        }

        Mp4Box dataBox;
        // Children are parsed from the unmasked copy, so offsets in any error message are relative
        // to payload, not to data.
        try {
            dataBox = new Mp4Box(dataTypeBytes, parseBoxes(payload, 0, payload.length), null);
        } catch (BlobFormatException e) {
            if (strict) {
                throw e;
            }
            // When the payload can't be parsed, store it as opaque data
            dataBox = new Mp4Box(dataTypeBytes, null, payload);
        }
        // Bytes after the DATA payload are kept as they are, and serialize writes them back
        // unchanged.
        byte[] trailer = Arrays.copyOfRange(data, dataEnd, data.length);
        return new ParsedBlob(new ConfigBlob(headBox, dataBox, trailer), storedChecksum, computedChecksum);
    }

    /**
     * Reads consecutive boxes from start up to end. A box whose type is four characters from A–Z
     * or 0–9 followed by four zero bytes is tried as a container by recursing into its payload,
     * and is kept as raw bytes if that fails; every other type is kept raw, so lower-case leaves
     * such as ssid are never split. Because nested failures are caught, it throws only for a
     * truncated header or an overrun at the outermost level. A container type with an empty
     * payload becomes a box with no children.
     */
    public static ArrayList parseBoxes(byte[] data, int start, int end) throws BlobFormatException {
        data.getClass();
        ArrayList parsedBoxes = new ArrayList();
        int currentOffset = start;

        while (currentOffset < end) {
            // Fewer than 12 bytes left cannot hold a header, so short trailing bytes inside a
            // range are an error rather than ignored.
            if (end - currentOffset < 12) {
                throw new BlobFormatException("truncated box header at " + currentOffset);
            }

            // Masked to unsigned, so a length of 0xFFFFFFFF becomes 4294967295 and fails the
            // overrun check instead of going negative.
            long length = ByteBuffer.wrap(data, currentOffset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
            // Despite its name, headerSize is the offset where the payload starts, currentOffset +
            // 12.
            int headerSize = currentOffset + 12;
            int boxOffset = currentOffset + 4;

            // Payload size runs past the end of the enclosing range
            if ((long) headerSize + length > end) {
                throw new BlobFormatException("box at " + currentOffset + " (" + new String(data, currentOffset + 4, 4, StandardCharsets.US_ASCII) + ") overruns: " + length);
            }

            byte[] typeBytes = Arrays.copyOfRange(data, boxOffset, headerSize);
            // After the overrun check the length fits below end, so the int cast keeps its value;
            // currentOffset moves to the next box.
            currentOffset = (int) length + headerSize;
            boolean looksLikeText = true;

            // The first four type bytes must be upper-case letters or digits
            IntRange typeRange = RangesKt.until(0, 4);
            // IntRange does not implement Collection, so this guard always lets the loop run.
            if (!((Object) typeRange instanceof Collection) || !((Collection) (Object) typeRange).isEmpty()) {
                Iterator it = typeRange.iterator();
                while (true) {
                    IntIterator typeIterator = (IntIterator) it;
                    if (!typeIterator.hasNext()) {
                        break;
                    }
                    char typeChar = (char) typeBytes[typeIterator.nextInt()];
                    // Accepts 'A'..'Z' ('[' follows 'Z') and '0'..'9' (':' follows '9'); e.g.
                    // "NSET" passes and "nmme" fails.
                    if (('A' > typeChar || typeChar >= '[') && ('0' > typeChar || typeChar >= ':')) {
                        looksLikeText = false;
                        break;
                    }
                }
            }
            if (looksLikeText) {
                // Padding check: the last four type bytes must be zero
                IntRange paddingRange = RangesKt.until(4, 8);
                if (!((Object) paddingRange instanceof Collection) || !((Collection) (Object) paddingRange).isEmpty()) {
                    IntIterator paddingIterator = paddingRange.iterator();
                    while (true) {
                        if (!paddingIterator.hasNext()) {
                            break;
                        }
                        if (typeBytes[paddingIterator.nextInt()] != 0) {
                            looksLikeText = false;
                            break;
                        }
                    }
                }
            }

            Mp4Box box;
            if (looksLikeText) {
                // The recursion is limited to [headerSize, currentOffset), so children cannot
                // extend past their parent's payload.
                try {
                    // Try to read the payload as nested boxes
                    ArrayList children = parseBoxes(data, headerSize, currentOffset);
                    box = new Mp4Box(typeBytes, children, null);
                } catch (BlobFormatException e) {
                    // Not nested boxes: keep the raw bytes and go on
                    byte[] payloadBytes = Arrays.copyOfRange(data, headerSize, currentOffset);
                    box = new Mp4Box(typeBytes, null, payloadBytes);
                }
            } else {
                // Unrecognised type: keep the raw payload
                byte[] payloadBytes = Arrays.copyOfRange(data, headerSize, currentOffset);
                box = new Mp4Box(typeBytes, null, payloadBytes);
            }
            parsedBoxes.add(box);
        }
        return parsedBoxes;
    }

    // XOR the payload with the seed mixed with a fixed mask
    public static byte[] xorMask(byte[] data, long seed) {
        // Byte i is XORed with byte i mod 8 of the mixed mask, lowest byte first; e.g. i = 9
        // shifts by 8 and uses the second-lowest byte. Applying it twice with the same seed
        // restores the input, which is why parseBlob and serialize can share it.
        long mask = seed ^ 0xADB6B4B0CFCDCFCCL;
        byte[] result = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            long shift = mask >>> (i % 8 * 8);
            int keyByte = (int) shift & 0xFF;
            result[i] = (byte) (data[i] ^ keyByte);
        }
        return result;
    }

    /**
     * Walks the tree in place and replaces each leaf payload (a box with null children) whose type
     * is in secretBoxTypes by zeros of the same length; a secret-type box with children is
     * recursed into instead. HEAD's chsm is not touched here, but serialize recomputes it from
     * whatever payload it writes.
     */
    public static final void clearSecrets(Mp4Box box) {
        Iterable children = box.children;
        if (children != null) {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                Mp4Box child = (Mp4Box) it.next();
                if (child.children == null && secretBoxTypes.contains(child.getType())) {
                    byte[] secret = child.payload;
                    secret.getClass();
                    // Overwrite the secret value with zeros
                    child.payload = new byte[secret.length];
                } else {
                    clearSecrets(child);
                }
            }
        }
    }

    /**
     * Leaf box whose payload is value zero-padded to exactly length bytes; the key also serves as
     * the field name in the length error.
     */
    public static Mp4Box stringBox(
            final int length,
            final String key,
            final String value
    ) {
        final byte[] valueBytes = fixedLengthBytes(length, value, key);
        final byte[] keyBytes = fourCcBytes(key);
        return new Mp4Box(keyBytes, null, valueBytes);
    }

    /**
     * Builds the DATA payload from its raw bytes if present, otherwise from its children in order.
     * It then sets chsm on head.copy() to the payload's byte sum, masks the payload when ofcn is
     * non-zero, and writes HEAD, the 4-byte DATA length, DATA's 8 type bytes, the payload and the
     * trailer. xorMask keeps lengths, so the written length matches the unmasked payload.
     */
    public static byte[] serialize(ConfigBlob target) {
        try {
            Mp4Box dataBox = target.data;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] rawPayload = dataBox.payload;
            if (rawPayload != null) {
                outputStream.write(rawPayload);
            } else {
                Iterable children = dataBox.children;
                children.getClass();
                Iterator it = children.iterator();
                while (it.hasNext()) {
                    ((Mp4Box) it.next()).writeTo(outputStream);
                }
            }
            byte[] payload = outputStream.toByteArray();
            payload.getClass();

            // Copy the target head box
            Mp4Box headBox = target.head.copy();

            byte[] chsmBytes;

            // if the copied head box contains a checksum box
            Mp4Box chsmBox = headBox.findChild("chsm");
            // The checksum is only updated when HEAD already has a chsm box; none is added
            // otherwise.
            if (chsmBox != null) {
                long checksum = 0;

                // Calculate a byte checksum of the payload
                for (byte b : payload) {
                    checksum += b & 0xFF;
                }
                // Store the sum as 8 little-endian bytes
                chsmBytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(checksum).array();
                chsmBytes.getClass();
                // Set the payload of the box to the checksum value
                chsmBox.payload = chsmBytes;
            }

            long key;

            Long longValue = headBox.getLongValue("ofcn");
            // Same seed rule as parseBlob, taken from the copied HEAD; if ofcy is absent,
            // keyBytes.getClass() throws a NullPointerException, which rethrow passes on.
            if ((longValue != null ? longValue : 0L) != 0) {
                Mp4Box ofcyBox = headBox.findChild("ofcy");
                byte[] keyBytes = null;
                if (ofcyBox != null) {
                    keyBytes = ofcyBox.payload;
                }
                keyBytes.getClass();
                key = ByteBuffer.wrap(Arrays.copyOf(keyBytes, 8)).order(ByteOrder.LITTLE_ENDIAN).getLong();
                payload = xorMask(payload, key);
            }

            ByteArrayOutputStream outputStream2 = new ByteArrayOutputStream();
            headBox.writeTo(outputStream2);
            // The DATA header is the length as a little-endian int followed by the 8 type bytes,
            // which is what parseBlob reads at headBoxEnd.
            outputStream2.write(packIntsLittleEndian(payload.length));
            outputStream2.write(dataBox.typeBytes);
            outputStream2.write(payload);
            outputStream2.write(target.trailer);
            byte[] result = outputStream2.toByteArray();
            result.getClass();
            return result;
        } catch (Throwable th) {
            // rethrow lets the checked IOException declared by the stream writes propagate without
            // wrapping.
            throw rethrow(th);
        }
    }

    /**
     * Reads HEAD's fver, mdid and ofcn and the NSET box in DATA into a BlobSettings, building one
     * NetworkSettings per NWST child and one ActionSettings per ACTS child. Absent boxes give null
     * fields, and with no NSET both lists are empty.
     */
    public static BlobSettings toSettings(ParsedBlob parsed) throws IOException {
        parsed.getClass();
        ConfigBlob blob = parsed.blob;
        Mp4Box nsetBox = blob.data.findChild("NSET");
        Mp4Box headBox = blob.head;

        String version = headBox.getStringValue("fver");
        String modelId = headBox.getStringValue("mdid");
        Long longValue = headBox.getLongValue("ofcn");
        boolean obfuscated = (longValue != null ? longValue : 0L) != 0L;
        boolean checksumOk = parsed.checksumMatches();
        Object setName = nsetBox != null ? nsetBox.getStringValue("snme") : null;
        Object setMode = nsetBox != null ? nsetBox.getLongValue("smtd") : null;

        // Shared empty list returned for both lists when NSET is absent.
        List networks = Collections.emptyList();
        List networkList;

        if (nsetBox != null) {
            Iterable nwstChildBoxes = nsetBox.getChildren("NWST");
            ArrayList networkArray = new ArrayList(CollectionsKt.collectionSizeOrDefault(nwstChildBoxes, 10));
            networkList = networkArray;
            Iterator it = nwstChildBoxes.iterator();
            while (it.hasNext()) {

                Mp4Box networkDetails = (Mp4Box) it.next();

                Mp4Box wsetBox = networkDetails.findChild("WSET");

                Mp4Box wnabBox = wsetBox != null ? wsetBox.findChild("WNAB") : null;
                Mp4Box ipv4Box = networkDetails.findChild("IPV4");

                Object name = networkDetails.getStringValue("nmme");
                Object nmtd = networkDetails.getLongValue("nmtd");
                Object wsetProfileType = wsetBox != null ? wsetBox.getLongValue("ctyp") : null;
                Object ssid = wsetBox != null ? wsetBox.getStringValue("ssid") : null;
                Object wsetProfile = wsetBox != null ? wsetBox.getLongValue("nwch") : null;
                Object auth = wsetBox != null ? wsetBox.getLongValue("wnau") : null;
                Object wnabType = wnabBox != null ? wnabBox.getLongValue("crtp") : null;
                Object encryptionType = wnabBox != null ? wnabBox.getLongValue("ekct") : null;
                Object key = wnabBox != null ? wnabBox.getStringValue("ekey") : null;

                Object ipAutoAcquisition = null;
                // ipat becomes a Boolean: 1 maps to true, any other value to false, and a missing
                // ipat stays null.
                if (ipv4Box != null && (ipAutoAcquisition = ipv4Box.getLongValue("ipat")) != null) {
                    ipAutoAcquisition = (Long) ipAutoAcquisition == 1;
                }

                Object ipad = null;

                if (ipv4Box != null) {
                    Mp4Box ipv4Field = ipv4Box.findChild("ipad");
                    byte[] fieldBytes = null;
                    if (ipv4Field != null) {
                        fieldBytes = ipv4Field.payload;
                    }
                    if (fieldBytes != null) {
                        // Each ipad byte is formatted by ByteFormatter(9) and the parts are joined
                        // with dots; buildConfig writes four zero bytes here.
                        ipad = ArraysKt.joinToString(fieldBytes, ".", "", "", -1, "...", new ByteFormatter(9));
                    }
                }

                networkArray.add(new NetworkSettings((String) name, (Long) nmtd, (Long) wsetProfileType, (String) ssid, (Long) wsetProfile, (Long) auth, (Long) wnabType, (Long) encryptionType, (String) key, (Boolean) ipAutoAcquisition, (String) ipad));
            }
        } else {
            networkList = networks;
        }

        List actionList = networks;
        if (nsetBox != null) {
            Iterable acstBoxes = nsetBox.getChildren("ACTS");
            ArrayList acstArray = new ArrayList(CollectionsKt.collectionSizeOrDefault(acstBoxes, 10));
            actionList = acstArray;
            Iterator acstIterator = acstBoxes.iterator();
            while (acstIterator.hasNext()) {
                Mp4Box acstBox = (Mp4Box) acstIterator.next();
                Mp4Box ftstBox = acstBox.findChild("FTST");
                Mp4Box ftfsBox = ftstBox != null ? ftstBox.findChild("FTFS") : null;

                Object actionName = acstBox.getStringValue("anme");
                Object mode = acstBox.getLongValue("mode");

                Object ftpConfig = null;
                if (ftfsBox != null) {
                    // ftpm is read from FTST rather than FTFS, matching where buildConfig places
                    // it.
                    Object ftpm = ftstBox.getLongValue("ftpm");
                    Object sn = ftfsBox.getStringValue("ftsn");
                    Object sp = ftfsBox.getLongValue("ftsp");
                    Object un = ftfsBox.getStringValue("ftun");
                    Object up = ftfsBox.getStringValue("ftup");
                    Object folder = ftfsBox.getStringValue("ftfp");
                    Object pathOption = ftfsBox.getLongValue("fpop");
                    Object fttmVal = ftfsBox.getLongValue("fttm");
                    // fttm 2 becomes true, any other value false, and a missing fttm stays null,
                    // mirroring buildConfig's alternateTransferMode mapping.
                    if (fttmVal != null) {
                        fttmVal = (Long) fttmVal == 2;
                    }
                    Object ftop = ftfsBox.getLongValue("ftop");
                    Object fpss = ftfsBox.getLongValue("fpss");
                    ftpConfig = new DecodedFtpSettings((Long) ftpm, (String) sn, (Long) sp, (String) un, (String) up, (String) folder, (Long) pathOption, (Boolean) fttmVal, (Long) ftop, (Long) fpss);
                }

                acstArray.add(new ActionSettings((String) actionName, (Long) mode, (DecodedFtpSettings) ftpConfig));
            }
        }
        return new BlobSettings(version, modelId, obfuscated, checksumOk, (String) setName, (Long) setMode, networkList, actionList);
    }

    /**
     * Turns a four-character type into 8 bytes, its ASCII codes followed by four zeros, e.g.
     * "ssid" becomes s s i d 0 0 0 0; any other length fails and returns null if Requirements.fail
     * returns.
     */
    public static byte[] fourCcBytes(String typeStr) {
        if (typeStr.length() != 4) {
            Requirements.fail("Failed requirement.");
            return null;
        }

        byte[] bytes = typeStr.getBytes(StandardCharsets.US_ASCII);
        bytes.getClass();
        return ArraysKt.plus(bytes, new byte[4]);
    }

    public static Mp4Box intBox(String typeStr, long number) {
        // The long is narrowed to int, so only its low 32 bits are stored as 4 little-endian
        // bytes; e.g. 10021 becomes 25 27 00 00.
        byte[] valueBytes = packIntsLittleEndian((int) number);
        return new Mp4Box(fourCcBytes(typeStr), null, valueBytes);
    }

    /**
     * Checks in a fixed order and calls Requirements.fail at most once: server non-blank and at
     * most 39 chars, port 1–65535, setName at most 31, user and password at most 63, folder at
     * most 127, ssid 1–32 when present, wifiKey 8–63 when non-empty, then every non-null field
     * printable ASCII. Only ASCII passes, so each char is one UTF-8 byte and every value fits the
     * stringBox capacity buildConfig gives it.
     */
    public static void validateInput(FtpSettings settings) {
        String folder = settings.folder;
        String password = settings.password;
        String user = settings.user;
        String setName = settings.setName;
        String serverName = settings.server;

        if (StringsKt.isBlank(serverName)) {
            Requirements.fail("server");
        } else if (serverName.length() > 39) {
            Requirements.fail("server: at most 39 characters (camera limit)");
        } else {
            int ftsp = settings.port;
            // Rejects 0 and 65536 and above; e.g. 21 passes.
            if (1 > ftsp || ftsp >= 65536) {
                Requirements.fail("port");
            } else {
                if (setName.length() > 31) {
                    Requirements.fail("setName");
                } else if (user.length() > 63 || password.length() > 63) {
                    Requirements.fail("user/password: at most 63 characters");
                } else {
                    if (folder.length() > 127) {
                        Requirements.fail("folder");
                    } else {
                        String ssid = settings.ssid;
                        if (ssid != null) {
                            int length = ssid.length();
                            // e.g. a 33-character or an empty SSID fails; null passes here and is
                            // rejected later by buildConfig.
                            if (1 > length || length >= 33) {
                                Requirements.fail("ssid");
                                return;
                            }
                        }

                        String wifiPassword = settings.wifiKey;
                        // An empty key skips the length check and leads buildConfig to the
                        // open-network values.
                        if (wifiPassword != null && !wifiPassword.isEmpty()) {
                            int wifiPasswordSize = wifiPassword.length();
                            if (8 > wifiPasswordSize || wifiPasswordSize >= 64) {
                                Requirements.fail("wifiKey: 8–63 characters");
                                return;
                            }
                        }

                        // Everything looks valid so we can go ahead and check everything is plain
                        // ASCII
                        List formInputs = CollectionsKt.listOfNotNull(new String[]{serverName, user, password, folder, setName, settings.ssid, settings.wifiKey});
                        Iterator formInputsIterator = formInputs.iterator();
                        while (formInputsIterator.hasNext()) {
                            String formInput = (String) formInputsIterator.next();
                            for (int i = 0; i < formInput.length(); i++) {
                                char cCharAt = formInput.charAt(i);
                                // Only printable ASCII is allowed
                                if (' ' > cCharAt || cCharAt >= 127) {
                                    Requirements.fail("only plain ASCII is allowed: ".concat(formInput));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown from a call
     * site that infers T as an unchecked type, so callers need not declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
