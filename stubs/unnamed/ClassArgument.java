// Stand-in for the record-introspection runtime's annotation descriptor: the annotation type, its kind and its converter.
package unnamed;

public final class ClassArgument {
    public final Class<?> type;
    public final int kind;
    public final ArgumentConverter converter;

    public ClassArgument(Class<?> type, int kind, ArgumentConverter converter) {
        this.type = type;
        this.kind = kind;
        this.converter = converter;
    }
}
