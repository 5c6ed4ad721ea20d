package unnamed;

import android.text.Spanned;

import java.util.Comparator;

/** Orders spans of text by where they start. */
public final class SpanComparator implements Comparator {
    public final int kind;
    public final Spanned text;

    public SpanComparator(int kind, Spanned text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
    }
}
