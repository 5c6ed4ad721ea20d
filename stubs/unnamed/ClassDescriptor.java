// Stand-in for the record-introspection runtime's class descriptor: what Expo's record converter reads of a record.
package unnamed;

public final class ClassDescriptor {
    public final Class<?> type;
    public final ClassArgument[] typeArguments;
    public final PropertyDescriptor[] properties;
    public final ExtraInfo[] extras;

    public ClassDescriptor(Class<?> type, ClassArgument[] typeArguments, PropertyDescriptor[] properties, ExtraInfo[] extras) {
        this.type = type;
        this.typeArguments = typeArguments;
        this.properties = properties;
        this.extras = extras;
    }
}
