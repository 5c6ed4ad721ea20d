/*
 * Tests the generated accessor for ImageLoadOptions. The accessor reads and writes properties by
 * integer id and throws IllegalStateException, with the id as its message, for unknown ids. The
 * tests also check its static descriptor, which maps each id to a name and the shared accessor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import expo.modules.image.records.ImageLoadOptions;
import org.junit.Test;

/** expo-image's load options record: property access by id and its descriptor. */
public class ImageOptionsAccessorTest {
    private final ImageOptionsAccessor acc = new ImageOptionsAccessor();

    @Test
    public void readsAndWritesById() {
        ImageLoadOptions o = new ImageLoadOptions();
        acc.__pika$PropertySet(o, 0, 640);
        acc.__pika$PropertySet(o, 1, 480);
        acc.__pika$PropertySet(o, 2, -16776961);
        assertEquals(640, acc.__pika$PropertyGet(o, 0));
        assertEquals(480, acc.__pika$PropertyGet(o, 1));
        assertEquals(-16776961, acc.__pika$PropertyGet(o, 2));
        // tintColor accepts null, while id 0 throws NullPointerException on null.
        acc.__pika$PropertySet(o, 2, null);
        assertNull(o.tintColor);
        assertThrows(NullPointerException.class, () -> acc.__pika$PropertySet(o, 0, null));
        assertEquals("3", assertThrows(IllegalStateException.class, () -> acc.__pika$PropertyGet(o, 3)).getMessage());
        assertEquals("5", assertThrows(IllegalStateException.class, () -> acc.__pika$PropertySet(o, 5, 1)).getMessage());
    }

    @Test
    public void descriptorListsTheProperties() {
        ClassDescriptor d = ImageOptionsAccessor.descriptor;
        assertSame(ImageLoadOptions.class, d.type);
        assertSame(ImageOptionsSpec.class, d.annotations[0].type);
        assertEquals("tintColor", d.properties[2].name);
        assertEquals(2, d.properties[2].id);
        // Every property descriptor points to the same accessor instance, which dispatches on the
        // id.
        assertSame(d.properties[0].accessor, d.properties[2].accessor);
        ImageLoadOptions o = new ImageLoadOptions();
        o.maxHeight = 200;
        assertEquals(200, d.properties[1].accessor.__pika$PropertyGet(o, d.properties[1].id));
        // Each property's returnType throws when invoked.
        for (PropertyDescriptor p : d.properties) {
            assertEquals("KType is not available for introspected properties, should not be accessed",
                    assertThrows(IllegalStateException.class, p.returnType::invoke).getMessage());
        }
    }
}
