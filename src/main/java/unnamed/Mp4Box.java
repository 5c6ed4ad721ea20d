package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Mp4Box {
    public final byte[] deepCopy;
    public final List<Mp4Box> tag;
    public byte[] getType;

    public Mp4Box(byte[] type, List<Mp4Box> children, byte[] data) {
        this.deepCopy = type;
        this.tag = children;
        this.getType = data;
    }

    public final List aquire(String type) {
        List<Mp4Box> list = tag;
        if (list == null) return EmptyListHolder.INSTANCE;
        List<Mp4Box> result = new ArrayList<>();
        for (Mp4Box child : list) {
            if (child.aquire().equals(type)) {
                result.add(child);
            }
        }
        return result;
    }

    public final int getPayloadSize() {
        byte[] payload = getType;
        if (payload != null) {
            return payload.length;
        }

        int total = 0;
        for (Mp4Box child : tag) {
            total += 12 + child.getPayloadSize();
        }
        return total;
    }

    public final Mp4Box getLabel(String type) {
        List<Mp4Box> children = tag;
        if (children == null) return null;

        for (Mp4Box child : children) {
            if (child.aquire().equals(type)) {
                return child;
            }
        }
        return null;
    }

    public final Mp4Box populate() {
        byte[] typeCopy = Arrays.copyOf(deepCopy, deepCopy.length);
        List<Mp4Box> childrenCopy = null;
        List<Mp4Box> children = tag;
        if (children != null) {
            List<Mp4Box> mapped = new ArrayList<>(CollectionSizes.sizeOrDefault(children, 10));
            for (Mp4Box child : children) {
                mapped.add(child.populate());
            }
            childrenCopy = new ArrayList<>(mapped);
        }

        byte[] dataCopy = getType != null ? Arrays.copyOf(getType, getType.length) : null;
        return new Mp4Box(typeCopy, childrenCopy, dataCopy);
    }

    public final String aquire() {
        return new String(deepCopy, 0, 4, TextCharsets.DEFAULT);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Mp4Box) {
            Mp4Box box = (Mp4Box) other;
            byte[] thisType = deepCopy;
            byte[] otherType = box.deepCopy;

            if (Arrays.equals(thisType, otherType)) {
                // Boxes with a payload compare by payload, the others by their children
                byte[] thisPayload = getType;
                byte[] otherPayload = box.getType;

                if (thisPayload != null) {
                    if (otherPayload == null) return false;
                    if (!Arrays.equals(thisPayload, otherPayload)) return false;
                } else if (otherPayload != null || !Equality.areEqual(tag, box.tag)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final void put(String name, String value) {
        Mp4Box box = getLabel(name);
        if (box != null) {
            byte[] payload = box.getType;
            box.getType = WifiConfigBlob.fixedLengthBytes(payload.length, value, name);
        } else {
            ErrorReporter.report("".concat(name));
        }
    }

    public final void updateIntValue(String type, long value) {
        byte[] bytes = WifiConfigBlob.packIntsLittleEndian((int) value);
        Mp4Box box = getLabel(type);
        if (box != null) {
            byte[] payload = box.getType;
            if (payload.length != bytes.length) {
                throw new IllegalArgumentException(type + ": size " + payload.length + " != " + bytes.length);
            }
            box.getType = bytes;
        } else {
            ErrorReporter.report("".concat(type));
        }
    }

    public final String getStringValue(String type) {
        Mp4Box box = getLabel(type);
        if (box == null) return null;

        byte[] payload = box.getType;
        if (payload == null) return null;

        // Find null terminator
        int length = payload.length;
        for (int i = 0; i < payload.length; i++) {
            if (payload[i] == 0) {
                length = i;
                break;
            }
        }
        return new String(payload, 0, length, TextCharsets.DEFAULT);
    }

    @Override
    public final int hashCode() {
        return aquire().hashCode();
    }

    public final Long getUnsignedIntValue(String type) {
        Mp4Box box = getLabel(type);
        if (box == null) return null;
        byte[] payload = box.getType;
        if (payload == null || payload.length < 4) return null;

        // Read unsigned int (stored as long)
        return (long) ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
    }

    public final void writeTo(ByteArrayOutputStream out) throws IOException {
        out.write(WifiConfigBlob.packIntsLittleEndian(getPayloadSize()));
        out.write(deepCopy);

        byte[] payload = getType;
        if (payload != null) {
            out.write(payload);
        } else {
            for (Mp4Box child : tag) {
                child.writeTo(out);
            }
        }
    }

    @Override
    public final String toString() {
        List<Mp4Box> children = tag;
        String type = aquire();
        byte[] payload = getType;

        return (children == null) ? type + "(" + payload.length + ")" : type + children;
    }
}
