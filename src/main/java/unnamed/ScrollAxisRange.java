/*
 * Describes one scroll axis by functions for the current and maximum scroll values plus a
 * reverse-scrolling flag; the values themselves are never stored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScrollAxisRange {
    public final Function0 maxValueProvider;
    public final boolean reverseScrolling;
    public final Function0 valueProvider;

    public ScrollAxisRange(Function0 valueProvider, Function0 maxValueProvider, boolean reverseScrolling) {
        this.valueProvider = valueProvider;
        this.maxValueProvider = maxValueProvider;
        this.reverseScrolling = reverseScrolling;
    }

    @Override
    public final String toString() {
        // Calls both providers, so the printed numbers are the live values at the moment of the
        // call.
        return "ScrollAxisRange(value=" + this.valueProvider.invoke() + ", maxValue=" + this.maxValueProvider.invoke() + ", reverseScrolling=" + this.reverseScrolling + ")";
    }
}
