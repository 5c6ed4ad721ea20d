// Stand-in for Material 3's Text: records the text and style.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TextComposables {
    public static final List<Object[]> texts = new ArrayList<>();

    public static void text(String text, UiModifier modifier, long color, long fontSize, long letterSpacing, Object fontWeight,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleData style, ComposerApi composer,
            int changed, int changed1, int defaults) {
        // Records only the text and style and displays nothing, unlike Material 3.
        texts.add(new Object[]{text, style});
    }
}
