package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs ComposeHelpers.BottomBarItems over the five slots. The content form is the surface's
 * content and skips like any composable lambda; the restart form re-runs the group with its flags.
 */
public final class BarContentLambda implements Function2 {
    public final Function2 start;
    public final Function2 startExtra;
    public final ComposableLambdaImpl center;
    public final Function2 end;
    public final Function2 endExtra;
    public final int changed;
    public final boolean restart;

    public BarContentLambda(Function2 start, Function2 startExtra, ComposableLambdaImpl center, Function2 end, Function2 endExtra) {
        this(start, startExtra, center, end, endExtra, 0, false);
    }

    public BarContentLambda(Function2 start, Function2 startExtra, ComposableLambdaImpl center, Function2 end, Function2 endExtra, int changed) {
        this(start, startExtra, center, end, endExtra, changed, true);
    }

    private BarContentLambda(Function2 start, Function2 startExtra, ComposableLambdaImpl center, Function2 end, Function2 endExtra,
            int changed, boolean restart) {
        this.start = start;
        this.startExtra = startExtra;
        this.center = center;
        this.end = end;
        this.endExtra = endExtra;
        this.changed = changed;
        this.restart = restart;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerImpl engine = (ComposerImpl) composer;
        if (restart) {
            ComposeHelpers.BottomBarItems(start, startExtra, center, end, endExtra, engine, BitUtils.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        int ch = ((Integer) changedArg).intValue();
        if (engine.shouldExecute(ch & 1, (ch & 3) != 2)) {
            ComposeHelpers.BottomBarItems(start, startExtra, center, end, endExtra, engine, 0);
        } else {
            engine.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
