// Stand-in for React Native's com.facebook.react.bridge.ColorPropConverter: a JS colour prop to an ARGB int.
// JS hands colours over as numbers; platform colour objects are not resolved here.
package com.facebook.react.bridge;

import android.content.Context;

public class ColorPropConverter {
    public static Integer getColor(Object value, Context context) {
        if (value == null) return null;
        if (value instanceof Number) return ((Number) value).intValue();
        throw new IllegalArgumentException("not a colour value: " + value);
    }
}
