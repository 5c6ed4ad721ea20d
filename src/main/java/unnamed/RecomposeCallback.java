package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeCallback implements Function2 {
    public final boolean flag;
    public final PaintDispatcher target;
    public final Viewport source;
    public final UiModifier host;
    public final ColorSpec state;
    public final boolean enabled;
    public final long key;
    public final int changedBits;
    public final int changedBits2;

    public RecomposeCallback(PaintDispatcher target, Viewport source, boolean flag, UiModifier host, ColorSpec state, boolean enabled, long key, int changedBits, int changedBits2) {
        this.target = target;
        this.source = source;
        this.flag = flag;
        this.host = host;
        this.state = state;
        this.enabled = enabled;
        this.key = key;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only null-checked and its value is otherwise ignored.
        Composer context = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the first changed mask before updateChangedFlags runs, while the second
        // mask goes through unchanged.
        this.target.render(this.source, this.flag, this.host, this.state, this.enabled, this.key, context, BitUtils.updateChangedFlags(this.changedBits | 1), this.changedBits2);
        return Unit.INSTANCE;
    }
}
