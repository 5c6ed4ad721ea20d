// Stand-in for Compose's SemanticsConfiguration: blocksChildren is isClearingSemantics.
package unnamed;

public class SemanticsFlags {
    public boolean blocksChildren;
}
