package unnamed;

/** The baseline offset of a vertical run, resolved from the start at baselineDistance. */
public class ChainRun extends DimensionDependency {
    public ChainRun(WidgetRun run) {
        super(run);
        value = run.widget.baselineDistance;
        resolved = true;
    }
}
