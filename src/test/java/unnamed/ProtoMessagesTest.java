/*
 * Checks generated-style message classes: the map that Settings' builder writes into,
 * RequestMessage's static setters with their presence bits, and the integer-coded dynamicMethod
 * dispatch that both classes answer. Private state is read by field name through reflection. The
 * dispatch test runs the same assertions over one instance of each class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class ProtoMessagesTest {
    /**
     * Looks the field up only on the object's runtime class, so a field declared in a superclass
     * is not found and getDeclaredField throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void settingsBuilderPutsIntoItsOwnMap() {
        MapEntryValue v = new MapEntryValue();
        ObjectMapStore b = Settings.newBuilder();
        b.putSetting("k", v);
        assertSame(v, Settings.mutableEntries((Settings) b.instance).get("k"));
        assertTrue(Settings.mutableEntries((Settings) Settings.newBuilder().instance).isEmpty());
        // dynamicMethod(6) yields the shared default instance; pointing the builder at it and
        // putting again checks that the builder replaces that instance with its own before
        // writing.
        Settings defaults = (Settings) new Settings().dynamicMethod(6);
        b.instance = defaults;
        b.putSetting("k", v);
        assertNotSame(defaults, b.instance);
        // Asking the defaults for mutable entries gives a fresh, empty, mutable map rather than
        // the shared EMPTY_MAP_FIELD, and a second call returns that same map.
        MapFieldLite copied = Settings.mutableEntries(defaults);
        assertTrue(copied.isEmpty() && copied.isMutable && copied != MapFieldLite.EMPTY_MAP_FIELD);
        assertSame(copied, Settings.mutableEntries(defaults));
        assertTrue(MapFieldLite.EMPTY_MAP_FIELD.isEmpty());
    }

    @Test
    public void requestSettersSetValueAndPresenceBit() throws Exception {
        assertNotSame(new RequestMessage().dynamicMethod(6), RequestMessage.newBuilder().instance);
        RequestMessage m = new RequestMessage();
        RequestMessage.setPageNumber(m, 3);
        // Each setter ORs in its own bit: page number 1, name 2, kind 4 (together 7), then label
        // 8, offset 16 and length 32, for 63.
        assertEquals(1, field(m, "bitField"));
        RequestMessage.setName(m, "n");
        RequestMessage.setKind(m, new RequestKind(2));
        assertEquals(7, field(m, "bitField"));
        // Label accepts null and still sets its bit, unlike name, which throws on null below.
        RequestMessage.setLabel(m, null);
        RequestMessage.setOffset(m, 10);
        RequestMessage.setLength(m, 20);
        assertEquals(63, field(m, "bitField"));
        assertEquals(2, field(m, "kind"));
        assertNull(field(m, "label"));
        assertThrows(NullPointerException.class, () -> RequestMessage.setName(m, null));
    }

    @Test
    public void dispatchAnswersEachMethod() {
        for (GeneratedMessageLite m : new GeneratedMessageLite[] {new Settings(), new RequestMessage()}) {
            Object defaults = m.dynamicMethod(6);
            assertEquals((byte) 1, m.dynamicMethod(1));
            assertSame(defaults, ((RawMessageInfo) m.dynamicMethod(3)).defaultInstance);
            assertNotSame(defaults, m.dynamicMethod(4));
            assertEquals(m.getClass(), ((MessageBuilder) m.dynamicMethod(5)).instance.getClass());
            assertFalse(((GeneratedMessageLite) defaults).isMutable());
            assertThrows(NullPointerException.class, () -> m.dynamicMethod(2));
            assertThrows(NullPointerException.class, () -> m.dynamicMethod(7));
        }
    }
}
