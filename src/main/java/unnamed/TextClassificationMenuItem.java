package unnamed;

import android.graphics.drawable.Drawable;
import android.view.textclassifier.TextClassification;

/**
 * Menu entry carrying a TextClassification action, its index and its icon; the key is passed to
 * TextContextMenuComponent.
 */
public final class TextClassificationMenuItem extends TextContextMenuComponent {
    public final TextClassification textClassification;
    public final int index;
    public final Drawable icon;

    public TextClassificationMenuItem(Object key, TextClassification textClassification, int index, Drawable icon) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
        this.icon = icon;
    }

    @Override
    public final String toString() {
        // The label differs from the class name.
        return "TextContextMenuTextClassificationItem(key=" + this.key + ", textClassification=" + this.textClassification + ", index=" + this.index + ", icon=" + this.icon + ")";
    }
}
