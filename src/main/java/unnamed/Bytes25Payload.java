/*
 * Keeps a byte array, giving the base a zero-padded copy of its first 25 bytes; toBytes returns
 * the whole original.
 */
package unnamed;

import java.util.Arrays;

public final class Bytes25Payload extends PayloadBase {
    public final byte[] bytes;

    public Bytes25Payload(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] toBytes() {
        return this.bytes;
    }
}
