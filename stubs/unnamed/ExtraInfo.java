// Stand-in for the record-introspection runtime's descriptor of a function the class declares; it holds nothing the code reads.
package unnamed;

public final class ExtraInfo {
}
