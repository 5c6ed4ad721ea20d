/*
 * Captures the arguments of a Thumb call on a paint dispatcher so the call can be run again later,
 * as a two-argument function taking a composer and a changed value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeferredCall implements Function2 {
    public final PaintDispatcher owner;
    public final Viewport interactionSource;
    public final UiModifier modifier;
    public final ColorSpec colors;
    public final boolean enabled;
    public final long thumbSize;
    public final int flags;

    public DeferredCall(PaintDispatcher owner, Viewport interactionSource, UiModifier modifier, ColorSpec colors, boolean enabled, long thumbSize, int flags) {
        this.owner = owner;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.thumbSize = thumbSize;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        ComposerApi composer = (ComposerApi) composerArg;
        ((Integer) changed).getClass();
        this.owner.Thumb(this.interactionSource, this.modifier, this.colors, this.enabled, this.thumbSize, composer,
                BitUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
