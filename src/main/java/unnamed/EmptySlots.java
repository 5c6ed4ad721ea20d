package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Placeholders for missing list item slots, so the layout always gets five children. */
public final class EmptySlots {
    public static final Function2 emptyOverline = (c, changed) -> Unit.INSTANCE;
    public static final Function2 emptySupporting = (c, changed) -> Unit.INSTANCE;
    public static final Function2 emptyLeading = (c, changed) -> Unit.INSTANCE;
    public static final Function2 emptyTrailing = (c, changed) -> Unit.INSTANCE;
}
