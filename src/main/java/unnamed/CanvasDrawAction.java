package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CanvasDrawAction implements Function2 {
    public final int kind;
    public final ColorSpec colors;
    public final boolean enabled;

    public CanvasDrawAction(ColorSpec colors, boolean enabled, int kind) {
        this.kind = kind;
        this.colors = colors;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scopeArg, Object offsetArg) {
        // Both kinds draw identically: the stop indicator at the offset is painted with the track
        // colour for enabled, with the second argument (active) fixed to true.
        switch (this.kind) {
            case 0:
                DrawScope drawScope = (DrawScope) scopeArg;
                DrawRequest offset = (DrawRequest) offsetArg;
                PaintDispatcher.drawStopIndicator(drawScope, offset.packedValue, this.colors.trackColor(this.enabled, true));
                return Unit.INSTANCE;
            default:
                DrawScope otherScope = (DrawScope) scopeArg;
                DrawRequest otherOffset = (DrawRequest) offsetArg;
                PaintDispatcher.drawStopIndicator(otherScope, otherOffset.packedValue, this.colors.trackColor(this.enabled, true));
                return Unit.INSTANCE;
        }
    }
}
