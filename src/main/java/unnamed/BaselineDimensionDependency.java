package unnamed;

/** The baseline offset of a vertical run, resolved from the start at baselineDistance. */
public class BaselineDimensionDependency extends DimensionDependency {
    public BaselineDimensionDependency(WidgetRun run) {
        super(run);
        value = run.widget.baselineDistance;
        resolved = true;
    }
}
