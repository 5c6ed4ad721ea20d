/*
 * Gives index-based get and set access to the maxWidth, maxHeight and tintColor properties of
 * ImageLoadOptions. At class load it also builds a static descriptor listing those three
 * properties, each tied to this accessor by its index. A caller finds a property in the descriptor
 * and passes its index to the get or set method. The indexes 0, 1 and 2 in the descriptor must
 * therefore match the branches in both methods.
 */
package unnamed;

import expo.modules.image.records.ImageLoadOptions;
import expo.modules.kotlin.records.Field;

public final class ImageOptionsAccessor implements PropertyAccessor {
    public static final ClassDescriptor descriptor;

    @Override
    public final Object __pika$PropertyGet(Object instance, int id) {
        // Index 0 is maxWidth, 1 is maxHeight and 2 is tintColor. Any other index goes to
        // NoSuchElements.fail with the index as text.
        if (id != 0) {
            if (id != 1) {
                if (id == 2) {
                    // Dereferencing the instance makes a null instance fail before the cast.
                    instance.getClass();
                    return ((ImageLoadOptions) instance).getTintColor();
                }
                NoSuchElements.fail(String.valueOf(id));
                return null;
            }
            instance.getClass();
            return ((ImageLoadOptions) instance).getMaxHeight();
        }
        instance.getClass();
        return ((ImageLoadOptions) instance).getMaxWidth();
    }

    @Override
    public final void __pika$PropertySet(Object instance, int id, Object value) {
        if (id != 0) {
            if (id != 1) {
                if (id == 2) {
                    ((ImageLoadOptions) instance).tintColor = (Integer) value;
                    return;
                }
                NoSuchElements.fail(String.valueOf(id));
                return;
            }
            ImageLoadOptions options = (ImageLoadOptions) instance;
            // The size properties are declared NON_NULL, so a null value is rejected here before
            // it is stored.
            value.getClass();
            options.maxHeight = (Integer) value;
            return;
        }
        ImageLoadOptions options = (ImageLoadOptions) instance;
        value.getClass();
        options.maxWidth = (Integer) value;
    }

    static {
        ImageOptionsAccessor accessor = new ImageOptionsAccessor();
        PropertyDescriptor[] properties = new PropertyDescriptor[3];
        // Class-level annotation entries for the descriptor, holding a single ImageOptionsSpec
        // argument.
        ClassArgument[] annotations = new ClassArgument[] {
                new ClassArgument(ImageOptionsSpec.class, 2, ArgumentConverter.INSTANCE)
        };
        // Each property entry records its name, visibility, a Field annotation, its nullability,
        // the index it uses in the accessor methods, and the shared accessor instance.
        properties[0] = new PropertyDescriptor("maxWidth", Visibility.PUBLIC, new ClassArgument[] {
                new ClassArgument(Field.class, 2, ArgumentConverter.INSTANCE)
        }, PropertyAccessors.NON_NULL, 0, accessor);
        properties[1] = new PropertyDescriptor("maxHeight", Visibility.PUBLIC, new ClassArgument[] {
                new ClassArgument(Field.class, 2, ArgumentConverter.INSTANCE)
        }, PropertyAccessors.NON_NULL, 1, accessor);
        properties[2] = new PropertyDescriptor("tintColor", Visibility.PUBLIC, new ClassArgument[] {
                new ClassArgument(Field.class, 2, ArgumentConverter.INSTANCE)
        }, PropertyAccessors.NULLABLE, 2, accessor);
        descriptor = new ClassDescriptor(ImageLoadOptions.class, annotations, properties, new ExtraInfo[] {
                new ExtraInfo(), new ExtraInfo(), new ExtraInfo(), new ExtraInfo(), new ExtraInfo(), new ExtraInfo(), new ExtraInfo()
        });
    }
}
