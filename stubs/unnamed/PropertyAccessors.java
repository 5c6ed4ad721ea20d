// Stand-in for the record-introspection runtime's KType providers of introspected properties
// (NON_NULL for non-null properties, NULLABLE for nullable ones); they are SwitchSupplier's kinds 17 and 18.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PropertyAccessors {
    public static final Function0 NON_NULL = new SwitchSupplier(17);
    public static final Function0 NULLABLE = new SwitchSupplier(18);
}
