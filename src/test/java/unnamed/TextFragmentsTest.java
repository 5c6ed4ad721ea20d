/*
 * Checks text-related pieces under Robolectric: the AM/PM labels a time picker composes, a menu
 * item's toString, starting stylus handwriting on a view, and ClickableSpanList, which indexes a
 * text's clickable spans. The time-picker test reads composed text from TextComposables.texts, a
 * static list shared by every caller, so it is cleared first.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.textclassifier.TextClassification;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFragmentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A ClickableSpan whose click does nothing; only its placement in the text matters.
     */
    private static ClickableSpan link() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
    }

    @Test
    public void timePickerLabelsMarkTheSelectedPeriod() {
        ComposerEngine c = new ComposerEngine();
        c.context = context;
        TextStyleData st = new TextStyleData(1L, 2L, null);
        TextComposables.texts.clear();
        // Hour 9 with label 0 gives the first entry, AM in the selected weight; hour 15 gives
        // plain AM with label 0 and selected PM with label 1.
        new TimePeriodContent(new PickerState(9), st, 0).invoke(null, c, 0);
        new TimePeriodContent(new PickerState(15), st, 0).invoke(null, c, 0);
        new TimePeriodContent(new PickerState(15), st, 1).invoke(null, c, 0);
        // The same call with 16 as its last argument composes nothing, so only three texts are
        // recorded.
        new TimePeriodContent(new PickerState(15), st, 1).invoke(null, c, 16);
        assertEquals(3, TextComposables.texts.size());
        Object[] am = TextComposables.texts.get(0), pm = TextComposables.texts.get(2);
        assertEquals("AM", am[0]);
        assertSame(FontWeights.selected, ((TextStyleData) am[1]).fontWeight);
        // The selected style keeps the given font size of 2L; only the weight changes.
        assertEquals(2L, ((TextStyleData) am[1]).fontSize);
        // The unselected label passes the given style object through unchanged.
        assertArrayEquals(new Object[]{"AM", st}, TextComposables.texts.get(1));
        assertEquals("PM", pm[0]);
        assertSame(FontWeights.selected, ((TextStyleData) pm[1]).fontWeight);
    }

    @Test
    public void classificationMenuItemPrintsItsFields() {
        TextClassification tc = new TextClassification.Builder().setText("x").build();
        assertEquals("TextContextMenuTextClassificationItem(key=k, textClassification=" + tc + ", index=2, icon=null)",
                new TextClassificationMenuItem("k", tc, 2, null).toString());
    }

    @Test
    public void stylusHandwritingStartsOnTheView() {
        View view = new View(context);
        // perform hands the view to InputMethodManager to start stylus handwriting, and the shadow
        // records which views were passed.
        new StylusHandwritingHandler(0, view).perform();
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        assertEquals(Arrays.asList(view), shadowOf(imm).getStylusHandwritingViews());
    }

    @Test
    public void clickableSpansAreListedInTextOrder() {
        SpannableString text = new SpannableString("ab cd");
        // The spans are added out of text order, so the list must order them by start, with "ab"
        // first under id 0.
        text.setSpan(link(), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(link(), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpanList list = new ClickableSpanList(text);
        TextSpan first = (TextSpan) list.spans.get(0);
        assertEquals(Arrays.asList("ab", 0, 2, 0), Arrays.asList(first.text, first.start, first.end, first.id));
        assertEquals("cd", list.findSpan(1).text);
        // findSpan looks a span up by its id and returns null when none matches.
        assertNull(list.findSpan(5));

        SpannableString whole = new SpannableString("ab cd");
        whole.setSpan(link(), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A span that covers the whole text is not listed.
        assertTrue(new ClickableSpanList(whole).spans.isEmpty());

        SpannableString gap = new SpannableString("ab cd");
        // The empty span at 0 is not listed, yet "cd" is found under id 1, so ids follow each
        // span's place among all spans, skipped ones included.
        gap.setSpan(link(), 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        gap.setSpan(link(), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpanList skipped = new ClickableSpanList(gap);
        assertEquals(1, skipped.spans.size());
        assertEquals("cd", skipped.findSpan(1).text);
    }
}
