/*
 * Holds the arguments of one ProvideTextStyleFromToken call, so invoking the block repeats that
 * call on the composer it is given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of ComposeHelpers.ProvideTextStyleFromToken: re-runs it with the same arguments. */
public final class TextStyleBoxRestartLambda implements Function2 {
    public final long color;
    public final int styleIndex;
    public final Function2 content;
    public final int changed;

    public TextStyleBoxRestartLambda(long color, int styleIndex, Function2 content, int changed) {
        this.color = color;
        this.styleIndex = styleIndex;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Sets bit 0 of the stored changed flags before passing them through
        // BitUtils.updateChangedFlags. changedArg is not used, so the flags come only from the
        // stored value.
        ComposeHelpers.ProvideTextStyleFromToken(color, styleIndex, content, (ComposerApi) composer, BitUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
