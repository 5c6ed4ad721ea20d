package unnamed;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ClickableSpanList {
    public final ArrayList spans;

    public ClickableSpanList(Spanned spanned) {
        ArrayList list = new ArrayList();
        ClickableSpan[] clickableSpans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        clickableSpans.getClass();
        boolean collect = true;
        // A single span that covers the whole text yields no entries
        if (clickableSpans.length == 1) {
            int spanStart = spanned.getSpanStart(clickableSpans[0]);
            int spanEnd = spanned.getSpanEnd(clickableSpans[0]);
            if (!(spanStart != 0 || spanEnd != spanned.length())) {
                collect = false;
            }
        }
        if (collect) {
            // Sorting uses the comparator only when there is more than one span, so the indexes
            // below follow that sorted order.
            if (clickableSpans.length > 1) {
                SpanComparator comparator = new SpanComparator(1, spanned);
                if (clickableSpans.length > 1) {
                    Arrays.sort(clickableSpans, comparator);
                }
            }
            for (int i = 0; i < clickableSpans.length; i++) {
                int spanStart = spanned.getSpanStart(clickableSpans[i]);
                int spanEnd = spanned.getSpanEnd(clickableSpans[i]);
                // Empty or out-of-range spans are skipped while i still counts them, so id
                // keeps the sorted position and may leave gaps.
                if (spanStart != spanEnd && spanStart >= 0 && spanEnd >= 0 && spanStart <= spanned.length() && spanEnd <= spanned.length()) {
                    TextSpan textSpan = new TextSpan();
                    textSpan.text = spanned.subSequence(spanStart, spanEnd).toString();
                    textSpan.start = spanStart;
                    textSpan.end = spanEnd;
                    textSpan.id = i;
                    list.add(textSpan);
                }
            }
        }
        this.spans = list;
    }

    /**
     * Looks a span up by its sorted position and returns the first entry with that id, or null
     * when none matches.
     */
    public final TextSpan findSpan(int id) {
        Iterator it = this.spans.iterator();
        while (it.hasNext()) {
            TextSpan textSpan = (TextSpan) it.next();
            if (textSpan.id == id) {
                return textSpan;
            }
        }
        return null;
    }
}
