// Stand-in for the record-introspection runtime's property visibility.
package unnamed;

public enum Visibility {
    PUBLIC
}
