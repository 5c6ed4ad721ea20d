package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wraps one list item slot. Kind 0 = supporting, 1 = overline, 3 = trailing: the slot gets the
 * content colour and its typography token; kind 2 (leading) runs the slot as it is.
 */
public final class BarSlotLambda implements Function2 {
    private static final int[] STYLES = {19, 20, 0, 21};

    public final BarColors colors;
    public final Function2 slot;
    public final int kind;

    public BarSlotLambda(BarColors colors, Function2 slot, int kind) {
        this.colors = colors;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerEngine engine = (ComposerEngine) composer;
        int ch = ((Integer) changed).intValue();
        if (!engine.shouldExecute(ch & 1, (ch & 3) != 2)) {
            engine.skipToGroupEnd();
        } else if (kind == 2) {
            slot.invoke(engine, 0);
        } else {
            ComposeHelpers.ProvideTextStyleFromToken(colors.contentColor, STYLES[kind], slot, engine, 0);
        }
        return Unit.INSTANCE;
    }
}
