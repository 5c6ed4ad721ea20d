/*
 * Tests ArgConverter, which turns a React Native prop value into the type its setter takes by an
 * integer kind, and checks the ReadableType switch table. Scalar kinds box or narrow numbers, and
 * structured kinds pass the value through. Input of the wrong Java type throws ClassCastException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import org.junit.Test;

/** React Native prop conversion (ArgConverter) and the ReadableType switch table. */
public class PropConversionTest {
    private static Object convert(int kind, Object value) {
        // Builds a converter for a single prop named "prop" with the given kind, then converts the
        // value.
        return new ArgConverter((PropSpec) null, "prop", null, kind).convert(null, value);
    }

    @Test
    public void scalarKindsBoxTheSettersType() {
        assertSame(Boolean.TRUE, convert(1, true));
        assertNull(convert(1, null));
        // Kind 2 casts the double to int, so -65536.0 becomes 0xFFFF0000; null stays null.
        assertEquals(Integer.valueOf(0xFFFF0000), convert(2, -65536.0d));
        assertNull(convert(2, null));
        // Kind 3 gives a Float from a double or a float.
        assertEquals(Float.valueOf(0.5f), convert(3, 0.5d));
        assertEquals(Float.valueOf(1.25f), convert(3, 1.25f));
        // Kind 4 truncates toward zero, so -2.9 gives -2, and an Integer passes through unchanged.
        assertEquals(Integer.valueOf(-2), convert(4, -2.9d));
        assertEquals(Integer.valueOf(7), convert(4, 7));
        // A grouped prop of kind 2 also truncates: 2.9 gives 2.
        ArgConverter grouped = new ArgConverter((PropGroupSpec) null, "margin", null, 2, 4);
        assertEquals(Integer.valueOf(2), grouped.convert(null, 2.9d));
    }

    @Test
    public void structuredKindsPassThrough() {
        ReadableArray array = new ReadableArray() { };
        ReadableMap map = new ReadableMap() { };
        Dynamic dynamic = new DynamicFromObject(1);
        assertSame(array, convert(0, array));
        assertSame(dynamic, convert(5, dynamic));
        // Kind 5 wraps null in a non-null Dynamic, while kinds 0, 6 and 7 return their input.
        assertNotNull(convert(5, null));
        assertSame(map, convert(6, map));
        assertEquals("abc", convert(7, "abc"));
    }

    @Test
    public void mismatchedInputThrows() {
        assertThrows(ClassCastException.class, () -> convert(0, "x"));
        // A boxed Integer for kind 3 and a Long for kind 4 throw, as does the unknown kind 99.
        assertThrows(ClassCastException.class, () -> convert(3, 3));
        assertThrows(ClassCastException.class, () -> convert(4, 7L));
        assertThrows(ClassCastException.class, () -> convert(99, 5));
    }

    @Test
    public void readableTypeSwitchMap() {
        // The table holds one int per ReadableType constant, indexed by ordinal, and the test
        // checks the whole array.
        assertArrayEquals(new int[] {0, 0, 2, 0, 1, 0}, ReadableTypeMapping.$SwitchMap$com$facebook$react$bridge$ReadableType);
    }
}
