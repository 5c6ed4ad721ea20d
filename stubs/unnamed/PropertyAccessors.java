// Stand-in for the record-introspection runtime's KType providers of introspected properties
// (a for non-null properties, b for nullable ones); they are SwitchSupplier's kinds 17 and 18.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PropertyAccessors {
    public static final Function0 a = new SwitchSupplier(17);
    public static final Function0 b = new SwitchSupplier(18);
}
