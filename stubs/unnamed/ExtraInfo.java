// Stand-in for the record-introspection runtime's extra class information; it holds nothing the code reads.
package unnamed;

public final class ExtraInfo {
}
