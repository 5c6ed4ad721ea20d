/*
 * Maps React Native ReadableType ordinals to switch case numbers: Map to 1, Number to 2, all
 * others 0.
 */
package unnamed;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeMapping {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        int[] mapping = new int[ReadableType.values().length];
        // A missing constant leaves its slot at 0 instead of failing initialization.
        try {
            mapping[ReadableType.Map.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ReadableType.Number.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$facebook$react$bridge$ReadableType = mapping;
    }
}
