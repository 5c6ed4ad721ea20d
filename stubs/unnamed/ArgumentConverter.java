// Stand-in for the record-introspection runtime's shared argument converter (the third part of a ClassArgument).
package unnamed;

public final class ArgumentConverter {
    public static final ArgumentConverter INSTANCE = new ArgumentConverter();
}
