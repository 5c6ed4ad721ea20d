package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import org.junit.Test;

public class ProtoMessagesTest {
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
        assertSame(v, Settings.mutableUnknownFields((Settings) b.instance).get("k"));
        assertTrue(Settings.mutableUnknownFields((Settings) Settings.newBuilder().instance).isEmpty());
        assertTrue(sh9.p.isEmpty());
    }

    @Test
    public void builderOverTheDefaultCopiesItFirst() {
        Settings defaults = (Settings) new Settings().j(6);
        ObjectMapStore b = Settings.newBuilder();
        b.instance = defaults;
        b.putSetting("k", new MapEntryValue());
        assertNotSame(defaults, b.instance);
        assertEquals(1, Settings.mutableUnknownFields((Settings) b.instance).size());
        assertTrue(Settings.mutableUnknownFields(defaults).isEmpty());
    }

    @Test
    public void unknownFieldsBecomeMutableOnce() {
        Settings s = new Settings();
        sh9 map = Settings.mutableUnknownFields(s);
        assertTrue(map.o);
        assertNotSame(sh9.p, map);
        assertSame(map, Settings.mutableUnknownFields(s));
        try {
            sh9.p.put("k", "v");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void requestSettersSetValueAndPresenceBit() throws Exception {
        RequestMessage built = (RequestMessage) RequestMessage.newBuilder().instance;
        assertNotSame(new RequestMessage().j(6), built);
        RequestMessage m = new RequestMessage();
        RequestMessage.setPageNumber(m, 3);
        assertEquals(3, field(m, "pageNumber"));
        assertEquals(1, field(m, "bitField"));
        RequestMessage.setName(m, "n");
        assertEquals(3, field(m, "bitField"));
        RequestMessage.setKind(m, new RequestKind(2));
        assertEquals(2, field(m, "kind"));
        assertEquals(7, field(m, "bitField"));
        RequestMessage.setLabel(m, "l");
        RequestMessage.setOffset(m, 10);
        RequestMessage.setLength(m, 20);
        assertEquals(63, field(m, "bitField"));
        assertEquals(20, field(m, "length"));
        RequestMessage.setLabel(m, null);
        assertNull(field(m, "label"));
        try {
            RequestMessage.setName(m, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void dispatchAnswersEachMethod() {
        for (eh9 m : new eh9[] {new Settings(), new RequestMessage()}) {
            Object defaults = m.j(6);
            assertEquals((byte) 1, m.j(1));
            assertSame(defaults, ((ai9) m.j(3)).defaultInstance);
            assertEquals(m.getClass(), m.j(4).getClass());
            assertNotSame(defaults, m.j(4));
            assertNotSame(defaults, ((MessageBuilder) m.j(5)).instance);
            assertTrue(!((eh9) defaults).isMutable());
            for (int bad : new int[] {2, 7}) {
                try {
                    m.j(bad);
                    fail();
                } catch (NullPointerException expected) {
                }
            }
        }
    }
}
