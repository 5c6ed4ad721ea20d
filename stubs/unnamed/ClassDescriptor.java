// Stand-in for the record-introspection runtime's class descriptor: what Expo's record converter reads of a record.
package unnamed;

public final class ClassDescriptor {
    public final Class<?> type;
    public final AnnotationDescriptor[] annotations;
    public final PropertyDescriptor[] properties;
    public final ExtraInfo[] extras;

    public ClassDescriptor(Class<?> type, AnnotationDescriptor[] annotations, PropertyDescriptor[] properties, ExtraInfo[] extras) {
        this.type = type;
        this.annotations = annotations;
        this.properties = properties;
        this.extras = extras;
    }
}
