/*
 * One TypedValue, created when the class loads and shared by every reader of this field.
 */
package unnamed;

import android.util.TypedValue;

public final class TypedValueHolder {
    public static final TypedValue shared = new TypedValue();

    private TypedValueHolder() {
    }
}
