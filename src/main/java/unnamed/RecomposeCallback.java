/*
 * Captures the arguments of one Thumb call so the call can be made again with a fresh composer.
 * invoke takes that composer as its first argument, only checks that the second is a non-null
 * Integer, and calls Thumb on the owner with the stored values, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeCallback implements Function2 {
    public final boolean isVertical;
    public final PaintDispatcher owner;
    public final Viewport interactionSource;
    public final UiModifier modifier;
    public final ColorSpec colors;
    public final boolean enabled;
    public final long thumbSize;
    public final int changedBits;
    public final int changedBits2;

    public RecomposeCallback(PaintDispatcher owner, Viewport interactionSource, boolean isVertical, UiModifier modifier, ColorSpec colors, boolean enabled, long thumbSize, int changedBits, int changedBits2) {
        this.owner = owner;
        this.interactionSource = interactionSource;
        this.isVertical = isVertical;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.thumbSize = thumbSize;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        ComposerApi composer = (ComposerApi) composerArg;
        ((Integer) changed).getClass();
        // changedBits is ORed with 1 before updateChangedFlags is applied, while changedBits2 is
        // passed through as stored.
        this.owner.Thumb(this.interactionSource, this.isVertical, this.modifier, this.colors, this.enabled, this.thumbSize, composer, BitUtils.updateChangedFlags(this.changedBits | 1), this.changedBits2);
        return Unit.INSTANCE;
    }
}
