/*
 * An abstract SvgObject subtype with no members of its own.
 */
package unnamed;

public abstract class SvgElement extends SvgObject {
}
