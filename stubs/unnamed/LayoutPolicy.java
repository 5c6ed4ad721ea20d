package unnamed;

// Stand-in for Compose's MeasurePolicy (no member is called here).
public interface LayoutPolicy {
}
