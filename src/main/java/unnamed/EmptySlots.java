package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Placeholders for missing list item slots, so the layout always gets five children. */
public final class EmptySlots {
    public static final Function2 emptyEnd = (c, changed) -> Unit.INSTANCE;
    public static final Function2 emptyEndExtra = (c, changed) -> Unit.INSTANCE;
    public static final Function2 emptyStart = (c, changed) -> Unit.INSTANCE;
    public static final Function2 emptyStartExtra = (c, changed) -> Unit.INSTANCE;
}
