/*
 * Compares two span objects by their start offset in text.
 */
package unnamed;

import android.text.Spanned;

import java.util.Comparator;

/** Orders spans of text by where they start. */
public final class SpanComparator implements Comparator {
    public final Spanned text;

    public SpanComparator(int kind, Spanned text) {
        this.text = text;
    }

    @Override
    public int compare(Object a, Object b) {
        // A span that is not attached to text returns -1 from getSpanStart, so it sorts first.
        return Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
    }
}
