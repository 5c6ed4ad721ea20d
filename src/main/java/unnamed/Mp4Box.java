/*
 * Holds a tree of MP4-style boxes, each with type bytes and either a payload (leaf) or a child
 * list (container). Type lookups scan only direct children. The typed getters and setters read or
 * replace a child's payload, and the setters keep its length. writeTo emits the tree depth-first
 * as size, type bytes, then payload or each child in order, with the size taken from
 * getPayloadSize. copy is deep, and equality compares type, then payload or children.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Mp4Box {
    public final byte[] typeBytes;
    public final List<Mp4Box> children;
    public byte[] payload;

    public Mp4Box(byte[] type, List<Mp4Box> children, byte[] data) {
        this.typeBytes = type;
        this.children = children;
        this.payload = data;
    }

    /**
     * Returns a fresh list of the direct children whose type matches, or an empty list for a leaf.
     */
    public final List getChildren(String type) {
        List<Mp4Box> list = this.children;
        if (list == null) return Collections.emptyList();
        List<Mp4Box> result = new ArrayList<>();
        for (Mp4Box child : list) {
            if (child.getType().equals(type)) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * A leaf reports its payload length. A container sums 12 header bytes plus each child's
     * payload size, recursively, and leaves out its own header. For two leaf children of 5 and 0
     * bytes the result is 12+5 + 12+0 = 29.
     */
    public final int getPayloadSize() {
        byte[] payload = this.payload;
        if (payload != null) {
            return payload.length;
        }

        int total = 0;
        for (Mp4Box child : this.children) {
            total += 12 + child.getPayloadSize();
        }
        return total;
    }

    public final Mp4Box findChild(String type) {
        List<Mp4Box> children = this.children;
        if (children == null) return null;

        for (Mp4Box child : children) {
            if (child.getType().equals(type)) {
                return child;
            }
        }
        return null;
    }

    public final Mp4Box copy() {
        byte[] typeCopy = Arrays.copyOf(this.typeBytes, this.typeBytes.length);
        List<Mp4Box> childrenCopy = null;
        List<Mp4Box> children = this.children;
        if (children != null) {
            List<Mp4Box> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
            // Children are copied recursively, so the copy shares no box or byte array with the
            // original.
            for (Mp4Box child : children) {
                mapped.add(child.copy());
            }
            childrenCopy = new ArrayList<>(mapped);
        }

        byte[] dataCopy = this.payload != null ? Arrays.copyOf(this.payload, this.payload.length) : null;
        return new Mp4Box(typeCopy, childrenCopy, dataCopy);
    }

    public final String getType() {
        // Decodes only the first four bytes, so typeBytes must hold at least four.
        return new String(this.typeBytes, 0, 4, StandardCharsets.UTF_8);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Mp4Box) {
            Mp4Box box = (Mp4Box) other;
            byte[] thisType = this.typeBytes;
            byte[] otherType = box.typeBytes;

            if (Arrays.equals(thisType, otherType)) {
                // Boxes with a payload compare by payload, the others by their children
                byte[] thisPayload = this.payload;
                byte[] otherPayload = box.payload;

                // A leaf never equals a container, even when the type is the same.
                if (thisPayload != null) {
                    if (otherPayload == null) return false;
                    if (!Arrays.equals(thisPayload, otherPayload)) return false;
                } else if (otherPayload != null || !Equality.areEqual(this.children, box.children)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final void setStringValue(String name, String value) {
        Mp4Box box = findChild(name);
        if (box != null) {
            byte[] payload = box.payload;
            // The new value is encoded to the old payload's length, so the box size does not
            // change; a missing child goes to Requirements.fail instead.
            box.payload = WifiConfigBlob.fixedLengthBytes(payload.length, value, name);
        } else {
            Requirements.fail(name);
        }
    }

    public final void setIntValue(String type, long value) {
        // The long is cast to int first, so only its low 32 bits are kept; 0x100000001 becomes 1.
        byte[] bytes = WifiConfigBlob.packIntsLittleEndian((int) value);
        Mp4Box box = findChild(type);
        if (box != null) {
            byte[] payload = box.payload;
            // A payload of a different length would change the box size, so the replacement is
            // refused.
            if (payload.length != bytes.length) {
                throw new IllegalArgumentException(type + ": size " + payload.length + " != " + bytes.length);
            }
            box.payload = bytes;
        } else {
            Requirements.fail(type);
        }
    }

    public final String getStringValue(String type) {
        Mp4Box box = findChild(type);
        if (box == null) return null;

        byte[] payload = box.payload;
        if (payload == null) return null;

        // Find null terminator
        int length = payload.length;
        // Text stops at the first zero byte: for bytes a, b, 0, c the result is "ab". With no zero
        // byte the whole payload is used.
        for (int i = 0; i < payload.length; i++) {
            if (payload[i] == 0) {
                length = i;
                break;
            }
        }
        return new String(payload, 0, length, StandardCharsets.UTF_8);
    }

    @Override
    public final int hashCode() {
        // Uses only the type, which stays consistent with equals because equal boxes have equal
        // type bytes.
        return getType().hashCode();
    }

    public final Long getLongValue(String type) {
        Mp4Box box = findChild(type);
        if (box == null) return null;
        byte[] payload = box.payload;
        // Fewer than four bytes gives null. Otherwise the first four bytes are read little-endian
        // and masked as unsigned, so FF FF FF FF gives 4294967295, not -1.
        if (payload == null || payload.length < 4) return null;

        // Read unsigned int (stored as long)
        return (long) ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
    }

    public final void writeTo(ByteArrayOutputStream out) throws IOException {
        out.write(WifiConfigBlob.packIntsLittleEndian(getPayloadSize()));
        out.write(this.typeBytes);

        byte[] payload = this.payload;
        if (payload != null) {
            out.write(payload);
        } else {
            for (Mp4Box child : this.children) {
                child.writeTo(out);
            }
        }
    }

    @Override
    public final String toString() {
        List<Mp4Box> children = this.children;
        String type = getType();
        byte[] payload = this.payload;

        // A leaf prints its type and payload length, a container its type followed by its child
        // list.
        return (children == null) ? type + "(" + payload.length + ")" : type + children;
    }
}
