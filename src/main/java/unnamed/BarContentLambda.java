/*
 * Lays out a list item by passing its five slots to ComposeHelpers.ListItemLayout. In the content
 * form it runs as ordinary composable content that may skip; in the restart form it re-runs the
 * group. The two public constructors choose the form, and the private one stores every field.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs ComposeHelpers.ListItemLayout over the five slots. The content form is the surface's
 * content and skips like any composable lambda; the restart form re-runs the group with its flags.
 */
public final class BarContentLambda implements Function2 {
    public final Function2 leading;
    public final Function2 trailing;
    public final ComposableBlock headline;
    public final Function2 overline;
    public final Function2 supporting;
    public final int changed;
    public final boolean restart;

    public BarContentLambda(Function2 leading, Function2 trailing, ComposableBlock headline, Function2 overline,
            Function2 supporting) {
        // Content form: changed is unused and restart is false.
        this(leading, trailing, headline, overline, supporting, 0, false);
    }

    public BarContentLambda(Function2 leading, Function2 trailing, ComposableBlock headline, Function2 overline,
            Function2 supporting, int changed) {
        // Restart form: keeps the caller's changed flags for the re-run.
        this(leading, trailing, headline, overline, supporting, changed, true);
    }

    private BarContentLambda(Function2 leading, Function2 trailing, ComposableBlock headline, Function2 overline,
            Function2 supporting, int changed, boolean restart) {
        this.leading = leading;
        this.trailing = trailing;
        this.headline = headline;
        this.overline = overline;
        this.supporting = supporting;
        this.changed = changed;
        this.restart = restart;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerEngine engine = (ComposerEngine) composer;
        if (restart) {
            ComposeHelpers.ListItemLayout(leading, trailing, headline, overline, supporting, engine,
                    BitUtils.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        int ch = ((Integer) changedArg).intValue();
        // Bit 0 of ch goes to shouldExecute. The second argument is false only when the low two
        // bits are exactly 2 (ch = 2 or 6) and true otherwise (ch = 0, 1 or 3). When shouldExecute
        // returns false, skipToGroupEnd passes over the group instead.
        if (engine.shouldExecute(ch & 1, (ch & 3) != 2)) {
            ComposeHelpers.ListItemLayout(leading, trailing, headline, overline, supporting, engine, 0);
        } else {
            engine.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
