/*
 * Checks small value types: ValueAdapter's kind-selected encoding, equality and printing of
 * SuccessResult and ActiveStoreConnection, little-endian reading in AnimChunk, and
 * Bytes25Payload's kept array with its fixed-size prefix.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ValueObjectsTest {
    @Test
    public void adapterWritesStringOrBoolean() throws Exception {
        List<Object> written = new ArrayList<>();
        // A sink that logs each written value in order; only the two write methods used here are
        // overridden.
        ValueSink sink = new ValueSink() {
            public ValueSink writeString(String v) {
                written.add(v);
                return this;
            }

            public ValueSink writeBoolean(boolean v) {
                written.add(v);
                return this;
            }
        };
        new ValueAdapter(0).encode("abc", sink);
        new ValueAdapter(1).encode(true, sink);
        assertEquals(Arrays.asList("abc", true), written);
        // Kind 0 casts its value to String, so an Integer fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> new ValueAdapter(0).encode(5, sink));
    }

    @Test
    public void successResultComparesByOutputData() {
        SuccessResult r = new SuccessResult(new WorkData(Map.of("k", 1)));
        assertEquals(r, new SuccessResult(new WorkData(Map.of("k", 1))));
        assertNotEquals(r, new SuccessResult(new WorkData(Map.of("k", 2))));
        assertEquals(921400718 + Map.of("k", 1).hashCode(), r.hashCode());
        assertEquals("Success {mOutputData=Data {k : 1, }}", r.toString());
    }

    @Test
    public void storeConnectionComparesClientAndGeneration() {
        ActiveStoreConnection c = new ActiveStoreConnection(5L, "c");
        assertEquals(c, new ActiveStoreConnection(5L, "c"));
        assertNotEquals(c, new ActiveStoreConnection(6L, "c"));
        // 3074 is 31 × 99 (the hash of "c") + generation 5; with a null client the client part is
        // 0, leaving 5.
        assertEquals(3074, c.hashCode());
        assertEquals("ActiveStoreConnection(client=c, generation=5)", c.toString());
        assertEquals(new ActiveStoreConnection(5L, null), new ActiveStoreConnection(5L, null));
        assertEquals(5, new ActiveStoreConnection(5L, null).hashCode());
    }

    @Test
    public void animChunkReadsLittleEndian() {
        assertEquals(0x4D494E41, AnimChunk.TAG_ANIM);
        AnimChunk chunk = new AnimChunk();
        chunk.read(new ChunkReader(new byte[] {1, 2, 3, 4, 0x10, 0x01}));
        // The first four bytes, least significant first, give 0x04030201 as the width; the next
        // two give 0x0110, which is 272, as the height.
        assertEquals(0x04030201, chunk.width);
        assertEquals(272, chunk.height);
    }

    @Test
    public void payloadKeepsAllBytesAnd25BytePrefix() {
        byte[] in = {1, 2, 3};
        Bytes25Payload p = new Bytes25Payload(in);
        assertSame(in, p.toBytes());
        // prefix is the input padded with zeros to 25 bytes, while toBytes returns the original
        // array itself.
        assertArrayEquals(Arrays.copyOf(in, 25), p.prefix);
    }
}
