/*
 * Runs or skips one composition group, depending on the changed bits the composer passes in.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The headline slot: content with the content colour and the typography token styleIndex. */
public final class IndexedLambda implements Function2 {
    public final BarColors colors;
    public final int styleIndex;
    public final ComposableBlock content;

    public IndexedLambda(BarColors colors, int styleIndex, ComposableBlock content) {
        this.colors = colors;
        this.styleIndex = styleIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerEngine engine = (ComposerEngine) composer;
        int ch = ((Integer) changed).intValue();
        // (ch & 3) != 2 is false only when the low two bits are exactly 10; that result and ch & 1
        // go to shouldExecute, and when it declines, the group is skipped to its end instead of
        // emitting the headline.
        if (engine.shouldExecute(ch & 1, (ch & 3) != 2)) {
            ComposeHelpers.ProvideTextStyleFromToken(colors.contentColor, styleIndex, content, engine, 0);
        } else {
            engine.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
