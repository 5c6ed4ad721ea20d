/*
 * Checks small value types and function objects one at a time. It covers the printing, comparison,
 * equality and hashing of Dp, Shadow, TransformedText and ScrollAxisRange, and the intrinsic-size
 * function references. It also covers a delegating mutable value and which colour a canvas draw
 * action hands to PaintDispatcher. Each test builds its inputs inline, so every expected string
 * and number follows from the constructor arguments.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class ComposeValuesTest {
    @Test
    public void dpPrintsAndCompares() {
        assertEquals("4.0.dp", new Dp(4f).toString());
        assertEquals("Dp.Unspecified", new Dp(Float.NaN).toString());
        assertEquals(-1, new Dp(1f).compareTo(new Dp(2f)));
        // NaN compares as equal to any value and two NaN Dps are equal, unlike float ==, while
        // isEqualFloat tells 0 apart from -0.
        assertEquals(0, Dp.compareFloats(Float.NaN, 1f));
        assertEquals(new Dp(Float.NaN), new Dp(Float.NaN));
        assertFalse(Dp.isEqualFloat(0f, -0f));
    }

    @Test
    public void shadowDefaultsClampsPrintsAndHashes() {
        // alpha 1.4 prints as 1.0. This five-argument Shadow equals the six-argument one with that
        // colour, alpha 1.0 and last argument 3; changing that last argument to 4 breaks equality.
        Shadow shadow = new Shadow(4f, 16L, 0f, 0L, 1.4f);
        assertEquals("Shadow(radius=4.0.dp, spread=0.0.dp, offset=(0.0.dp, 0.0.dp), alpha=1.0, blendMode=SrcOver, color="
                + ColorValues.format(0xFF00000000000000L) + ", brush=null)", shadow.toString());
        assertEquals(2883, new Shadow(0f, 0f, 0L, 0L, 0f, 3).hashCode());
        assertEquals(shadow, new Shadow(4f, 0f, 0L, 0xFF00000000000000L, 1f, 3));
        assertNotEquals(shadow, new Shadow(4f, 0f, 0L, 0xFF00000000000000L, 1f, 4));
    }

    @Test
    public void transformedTextAndScrollAxisRange() {
        OffsetMapping m = new OffsetMapping() {};
        TransformedText t = new TransformedText(new AnnotatedString("ab"), m);
        assertEquals(t, new TransformedText(new AnnotatedString("ab"), m));
        // The hash combines mapping and text as mapping.hashCode() + 31 * text.hashCode().
        assertEquals(m.hashCode() + 31 * "ab".hashCode(), t.hashCode());
        assertEquals("TransformedText(text=ab, offsetMapping=" + m + ")", t.toString());
        float[] value = {1.5f};
        // The value supplier post-increments on each read, so the two toString calls print 1.5 and
        // then 2.5, which shows that toString reads the supplier every time.
        ScrollAxisRange range = new ScrollAxisRange(() -> value[0]++, () -> 10f, false);
        assertEquals("ScrollAxisRange(value=1.5, maxValue=10.0, reverseScrolling=false)", range.toString());
        assertEquals("ScrollAxisRange(value=2.5, maxValue=10.0, reverseScrolling=false)", range.toString());
    }

    @Test
    public void intrinsicSizeFunctionReferences() {
        IntrinsicMeasurable m = new IntrinsicMeasurable() {
            @Override
            public int minIntrinsicHeight(int width) {
                return width + 7;
            }

            @Override
            public int maxIntrinsicWidth(int height) {
                return height + 9;
            }
        };
        // 49 = 40 + 9 comes from maxIntrinsicWidth and 37 = 30 + 7 from minIntrinsicHeight;
        // getName reports the referenced method's name.
        assertEquals(49, IntrinsicWidthFunction.INSTANCE.invoke(m, 40));
        assertEquals(37, MinIntrinsicHeightFunction.instance.invoke(m, 30));
        assertEquals("maxIntrinsicWidth", IntrinsicWidthFunction.INSTANCE.getName());
        assertEquals("minIntrinsicHeight", MinIntrinsicHeightFunction.instance.getName());
    }

    @Test
    public void stateDelegateWritesThroughAndKeepsItsContext() {
        Object[] held = {"a"};
        MutableValue cell = new MutableValue() {
            @Override
            public Object getValue() {
                return held[0];
            }

            @Override
            public Object current() {
                return held[0];
            }

            @Override
            public void setValue(Object value) {
                held[0] = value;
            }
        };
        DelegatingMutableValue v = new DelegatingMutableValue(cell, EmptyCoroutineContext.INSTANCE);
        // The write goes through to the wrapped cell, so all three reads see "b", and the context
        // passed in comes back as the same instance.
        v.setValue("b");
        assertArrayEquals(new Object[]{"b", "b", "b"}, new Object[]{cell.getValue(), v.getValue(), v.current()});
        assertSame(EmptyCoroutineContext.INSTANCE, v.getCoroutineContext());
    }

    @Test
    public void drawActionPaintsTheStopIndicator() {
        // calls is static and shared, so it is cleared before this test records into it.
        PaintDispatcher.calls.clear();
        ColorSpec colors = new ColorSpec(0xA, 0xB, 0xC, 0xD);
        DrawScope scope = new DrawScope();
        // With the flag true the draw uses the first colour (0xA), and with it false the third
        // (0xC). Each record holds "draw", the scope, the request's long and the colour widened to
        // long.
        new CanvasDrawAction(colors, true, 0).invoke(scope, new DrawRequest(5L));
        new CanvasDrawAction(colors, false, 1).invoke(scope, new DrawRequest(6L));
        assertArrayEquals(new Object[]{"draw", scope, 5L, 0xAL}, PaintDispatcher.calls.get(0));
        assertArrayEquals(new Object[]{"draw", scope, 6L, 0xCL}, PaintDispatcher.calls.get(1));
    }
}
