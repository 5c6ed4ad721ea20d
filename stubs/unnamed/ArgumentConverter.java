// Stand-in for the record-introspection runtime's shared argument converter (the third part of an AnnotationDescriptor).
package unnamed;

public final class ArgumentConverter {
    public static final ArgumentConverter INSTANCE = new ArgumentConverter();
}
