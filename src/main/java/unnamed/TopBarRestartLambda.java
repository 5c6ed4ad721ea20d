/*
 * Holds every argument of one ComposeHelpers.ListItem call in final fields. invoke replays that
 * call on the composer it receives, so the block can run again later with the same content, colors
 * and elevations.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of ComposeHelpers.ListItem: re-runs it with the same arguments. */
public final class TopBarRestartLambda implements Function2 {
    public final ComposableBlock headlineContent;
    public final UiModifier modifier;
    public final Function2 overlineContent;
    public final Function2 supportingContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final BarColors colors;
    public final float tonalElevation;
    public final float shadowElevation;
    /**
     * The caller's changed flags as captured; they are only read back in invoke.
     */
    public final int changed;

    public TopBarRestartLambda(ComposableBlock headlineContent, UiModifier modifier, Function2 overlineContent,
            Function2 supportingContent, Function2 leadingContent, Function2 trailingContent, BarColors colors,
            float tonalElevation, float shadowElevation, int changed) {
        this.headlineContent = headlineContent;
        this.modifier = modifier;
        this.overlineContent = overlineContent;
        this.supportingContent = supportingContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.colors = colors;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // changedArg is not used. The stored flags get bit 0 set and go through
        // BitUtils.updateChangedFlags, and the other arguments are passed as they were captured.
        ComposeHelpers.ListItem(headlineContent, modifier, overlineContent, supportingContent, leadingContent, trailingContent,
                colors, tonalElevation, shadowElevation, (ComposerApi) composer, BitUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
