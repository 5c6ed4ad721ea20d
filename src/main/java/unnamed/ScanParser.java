/*
 * Reads a growing JPEG byte array and keeps its place in fields between calls, so each call reads
 * only the new bytes. A state machine checks the 0xFF 0xD8 start, then steps over marker segments
 * using their length fields. Each start-of-scan (0xDA) and end-of-image (0xD9) marker counts as a
 * boundary. Callers pass the same data again after it has grown, then read bestScan and
 * bestScanEndOffset when the result is true.
 */
package unnamed;

/**
 * Finds the scans of a progressive JPEG as its bytes arrive; each call resumes where the last one
 * stopped.
 */
public final class ScanParser {
    private static final int NOT_A_JPEG = -1, FIRST_BYTE = 0, SECOND_BYTE = 1, DATA = 2, MARKER = 3, SIZE_HIGH = 4, SIZE_LOW = 5;

    public int bestScan;
    public int bestScanEndOffset;
    public boolean endReached;
    private int state = FIRST_BYTE;
    private int bytesParsed;
    private int bytesToSkip;
    private int sizeHigh;
    private int nextFullScan;

    /** Returns true when the data is still a JPEG and a later scan was found. */
    public boolean parseMore(EncodedData data) {
        byte[] bytes = data.bytes;
        // Stops when the data was already rejected or when no byte past the last parsed one has
        // arrived.
        if (state == NOT_A_JPEG || bytes.length <= bytesParsed) {
            return false;
        }
        int oldBestScan = bestScan;
        for (; bytesParsed < bytes.length && state != NOT_A_JPEG; bytesParsed++) {
            if (bytesToSkip > 0) {
                // A segment body can span several calls; the -1 offsets the loop's own increment.
                int skipped = Math.min(bytesToSkip, bytes.length - bytesParsed);
                bytesToSkip -= skipped;
                bytesParsed += skipped - 1;
                continue;
            }
            // Any byte after the end-of-image marker means this is not a JPEG the parser accepts.
            if (endReached) {
                state = NOT_A_JPEG;
                break;
            }
            int b = bytes[bytesParsed] & 0xff;
            switch (state) {
                case FIRST_BYTE:
                    state = b == 0xFF ? SECOND_BYTE : NOT_A_JPEG;
                    break;
                case SECOND_BYTE:
                    state = b == 0xD8 ? DATA : NOT_A_JPEG;
                    break;
                case DATA:
                    if (b == 0xFF) {
                        state = MARKER;
                    }
                    break;
                case MARKER:
                    if (b == 0xFF) {
                        break;
                    }
                    state = DATA;
                    if (b == 0xD9) {
                        endReached = true;
                        newScan(bytesParsed - 1);
                    } else if (b != 0) {
                        if (b == 0xDA) {
                            newScan(bytesParsed - 1);
                        }
                        // Standalone markers (0x01, 0xD8 and the restart markers 0xD0-0xD7) carry
                        // no length; every other marker is followed by a two-byte big-endian
                        // length.
                        if (b != 0x01 && b != 0xD8 && (b < 0xD0 || b > 0xD7)) {
                            state = SIZE_HIGH;
                        }
                    }
                    break;
                case SIZE_HIGH:
                    sizeHigh = b;
                    state = SIZE_LOW;
                    break;
                default:
                    // The length counts its own two bytes: 0x00 0x10 gives 16, so 14 body bytes
                    // are skipped.
                    bytesToSkip = Math.max(((sizeHigh << 8) | b) - 2, 0);
                    state = DATA;
                    break;
            }
        }
        return state != NOT_A_JPEG && bestScan != oldBestScan;
    }

    private void newScan(int offset) {
        // A boundary ends the scan before it, so the first one has no scan to close. The second
        // boundary sets bestScan to 1 and the offset to its own 0xFF; the first leaves bestScan at
        // 0, so parseMore returns false for it.
        if (nextFullScan > 0) {
            bestScanEndOffset = offset;
        }
        bestScan = nextFullScan++;
    }
}
