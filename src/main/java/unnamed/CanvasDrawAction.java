package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CanvasDrawAction implements Function2 {
    public final int kind;
    public final ColorSpec block;
    public final boolean outer;

    public CanvasDrawAction(ColorSpec block, boolean outer, int kind) {
        this.kind = kind;
        this.block = block;
        this.outer = outer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both kinds draw identically: the offset is painted with block's colour for
        // outer, with the second argument fixed to true.
        switch (this.kind) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                Offset offset = (Offset) obj2;
                PaintDispatcher dispatcher = PaintDispatcher.INSTANCE;
                PaintDispatcher.draw(drawScope, offset.packedValue, this.block.colorFor(this.outer, true));
                return Unit.INSTANCE;
            default:
                DrawScope otherScope = (DrawScope) obj;
                Offset otherOffset = (Offset) obj2;
                PaintDispatcher otherDispatcher = PaintDispatcher.INSTANCE;
                PaintDispatcher.draw(otherScope, otherOffset.packedValue, this.block.colorFor(this.outer, true));
                return Unit.INSTANCE;
        }
    }
}
