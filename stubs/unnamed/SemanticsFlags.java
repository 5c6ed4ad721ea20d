// Stand-in for Compose's SemanticsConfiguration: whether it clears the semantics below it.
package unnamed;

public class SemanticsFlags {
    public boolean isClearingSemantics;
}
