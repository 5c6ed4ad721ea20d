/*
 * Composable content that invokes every stored slot with the composer it receives and a changed
 * value of 0.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Layout content that runs each slot in list order. */
public final class SlotListContent implements Function2 {
    public final List slots;

    /**
     * kind is accepted but not stored.
     */
    public SlotListContent(List slots, int kind) {
        this.slots = slots;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every element must be a Function2, or the cast throws ClassCastException.
        for (Object slot : slots) {
            ((Function2) slot).invoke(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
