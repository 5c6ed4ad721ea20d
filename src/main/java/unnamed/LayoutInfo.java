/*
 * A public, non-final class with no members, open for subclasses.
 */
package unnamed;

public class LayoutInfo {
}
