/*
 * Converts a raw prop value into the argument type that its setter Method expects, with kind
 * choosing the conversion. Arrays, maps and strings are plain casts, booleans, floats and ints are
 * boxed, colors go through ColorPropConverter, and any value can become a Dynamic. A value of the
 * wrong type fails with ClassCastException. The two constructors hand either one prop spec, or a
 * group spec with an index, to PropertySetter.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.Method;

public final class ArgConverter extends PropertySetter {
    public final int kind;

    public ArgConverter(PropSpec prop, String name, Method method, int kind) {
        super(prop, name, method);
        this.kind = kind;
    }

    public ArgConverter(PropGroupSpec group, String name, Method method, int index, int kind) {
        super(group, name, method, index);
        this.kind = kind;
    }

    @Override
    public final Object convert(Context context, Object value) {
        Object result = null;
        switch (kind) {
            case 0:
                return (ReadableArray) value;
            case 1:
                if (value != null) {
                    // Any Boolean maps to Boolean.TRUE or Boolean.FALSE, and null stays null.
                    result = (Boolean) value ? Boolean.TRUE : Boolean.FALSE;
                }
                return result;
            case 2:
                return value != null ? ColorPropConverter.getColor(value, context) : result;
            case 3:
                return value != null
                        ? Float.valueOf(value instanceof Double ? (float) ((Number) value).doubleValue()
                        : ((Float) value).floatValue()) : result;
            case 4:
                // Doubles are truncated toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
                return value != null
                        ? Integer.valueOf(value instanceof Double ? (int) ((Number) value).doubleValue()
                        : ((Integer) value).intValue()) : result;
            case 5:
                // Null is wrapped too, so this kind never yields null.
                return value instanceof Dynamic ? (Dynamic) value : new DynamicFromObject(value);
            case 6:
                return (ReadableMap) value;
            // String
            default:
                return (String) value;
        }
    }
}
