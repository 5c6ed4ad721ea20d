// Stand-in for the record-introspection runtime's class descriptor: what Expo's record converter reads of a record.
package unnamed;

public final class ClassDescriptor {
    public final Class<?> type;
    public final ClassArgument[] annotations;
    public final PropertyDescriptor[] properties;
    public final ExtraInfo[] functions;

    public ClassDescriptor(Class<?> type, ClassArgument[] annotations, PropertyDescriptor[] properties, ExtraInfo[] functions) {
        this.type = type;
        this.annotations = annotations;
        this.properties = properties;
        this.functions = functions;
    }
}
