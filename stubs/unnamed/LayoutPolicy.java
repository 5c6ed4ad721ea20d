// Stand-in for Compose's MeasurePolicy (no member is called here).
package unnamed;

public interface LayoutPolicy {
}
