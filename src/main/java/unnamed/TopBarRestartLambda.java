package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of ComposeHelpers.TopBar: re-runs it with the same arguments. */
public final class TopBarRestartLambda implements Function2 {
    public final ComposableLambdaImpl title;
    public final Modifier modifier;
    public final Function2 endSlot;
    public final Function2 endExtraSlot;
    public final Function2 startSlot;
    public final Function2 startExtraSlot;
    public final BarColors colors;
    public final float tonalElevation;
    public final float shadowElevation;
    public final int changed;

    public TopBarRestartLambda(ComposableLambdaImpl title, Modifier modifier, Function2 endSlot, Function2 endExtraSlot,
            Function2 startSlot, Function2 startExtraSlot, BarColors colors, float tonalElevation, float shadowElevation, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.endSlot = endSlot;
        this.endExtraSlot = endExtraSlot;
        this.startSlot = startSlot;
        this.startExtraSlot = startExtraSlot;
        this.colors = colors;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposeHelpers.TopBar(title, modifier, endSlot, endExtraSlot, startSlot, startExtraSlot, colors, tonalElevation,
                shadowElevation, (Composer) composer, BitUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
