package unnamed;

// Stand-in for Compose's SemanticsConfiguration: blocksChildren is isClearingSemantics.
public class SemanticsFlags {
    public boolean blocksChildren;
}
