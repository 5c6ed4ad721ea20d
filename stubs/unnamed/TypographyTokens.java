// Stand-in for Material 3's TypographyKeyTokens.value: one style a token (its font size holds the token; colour unspecified, 16).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TypographyTokens {
    private static final Map<Integer, TextStyleData> styles = new HashMap<>();

    public static synchronized TextStyleData styleFor(ComposerApi composer, int token) {
        return styles.computeIfAbsent(token, t -> new TextStyleData(16L, t, null));
    }
}
