package unnamed;

/** The size of a run; wrapValue is the measured wrap-content size. */
public class DimensionDependency extends DependencyNode {
    public int wrapValue;

    public DimensionDependency(WidgetRun owner) {
        super(owner);
    }
}
