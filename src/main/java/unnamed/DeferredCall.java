package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeferredCall implements Function2 {
    public final PaintDispatcher owner;
    public final Viewport layout;
    public final UiModifier constraints;
    public final ColorSpec mode;
    public final boolean enabled;
    public final long timeoutMillis;
    public final int flags;

    public DeferredCall(PaintDispatcher owner, Viewport layout, UiModifier constraints, ColorSpec mode, boolean enabled, long timeoutMillis, int flags) {
        this.owner = owner;
        this.layout = layout;
        this.constraints = constraints;
        this.mode = mode;
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object frame, Object changed) {
        Composer currentFrame = (Composer) frame;
        ((Integer) changed).getClass();
        int updatedFlags = BitUtils.updateChangedFlags(this.flags | 1);
        this.owner.a(this.layout, this.constraints, this.mode, this.enabled, this.timeoutMillis, currentFrame, updatedFlags);
        return Unit.INSTANCE;
    }
}
