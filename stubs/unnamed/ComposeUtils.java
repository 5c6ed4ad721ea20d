// Stand-in for Material 3's ProvideContentColorTextStyle: records the colour and style, then runs content.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ComposeUtils {
    public static final List<Object[]> provided = new ArrayList<>();

    public static void provideColorAndStyle(long color, TextStyleData style, Function2 content, ComposerApi composer, int changed) {
        provided.add(new Object[]{color, style, content});
        content.invoke(composer, 0);
    }
}
