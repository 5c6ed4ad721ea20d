/*
 * Compose tests of ListItem, ListItemLayout, ProvideTextStyleFromToken and their restart lambdas,
 * run against a fake ComposerEngine. SurfaceLayout.calls, ComposeUtils.provided and
 * PaintDispatcher.calls are static logs of what the composables emit, and ran records which
 * content slots ran. Each test composes once, calls startComposition and composes again, checking
 * whether the second pass skips or recomposes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.node.LayoutNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Before;
import org.junit.Test;

public class ListItemComposeTest {
    private final ComposerEngine c = new ComposerEngine();
    private final List<Object> ran = new ArrayList<>();
    /**
     * The bar colors 1L and 2L reappear in the surface arguments and in the provided values, which
     * shows where each color goes.
     */
    private final BarColors colors = new BarColors(1L, 2L);
    /**
     * Shared title block; its slot records "title" each time it runs.
     */
    private final ComposableBlock title = new ComposableBlock(1, true, slot("title"));

    private Function2 slot(String name) {
        // ArrayList.add always returns true, so the lambda records the name and returns Unit.
        return (composer, changed) -> ran.add(name) ? Unit.INSTANCE : null;
    }

    /**
     * The logs are static and outlive a test instance, so they are emptied before each test.
     */
    @Before
    public void clear() {
        SurfaceLayout.calls.clear();
        ComposeUtils.provided.clear();
        PaintDispatcher.calls.clear();
    }

    @Test
    public void listItemHeight() {
        // Density that doubles dp and rounds. computeHeight gives 144 with these arguments and 100
        // when only the last argument changes to 101L << 46. With everything else 0, the seventh
        // argument 1 gives 112 and 0 gives 176.
        DensityScope d = dp -> Math.round(dp * 2f);
        assertEquals(144, ComposeHelpers.computeHeight(d, 48, 0, 0, 40, 60, 2, 32, 0L));
        assertEquals(100, ComposeHelpers.computeHeight(d, 48, 0, 0, 40, 60, 2, 32, 101L << 46));
        assertEquals(112, ComposeHelpers.computeHeight(d, 0, 0, 0, 0, 0, 1, 0, 0L));
        assertEquals(176, ComposeHelpers.computeHeight(d, 0, 0, 0, 0, 0, 0, 0, 0L));
    }

    @Test
    public void listItemComposesThenSkipsUntilAnArgumentChanges() {
        UiModifier mod = new UiModifier() {};
        // The first composition must enter the four listed group keys. It passes the surface
        // colors 1L and 2L, elevations 0f and a null border, with 12730368 at index 8. It wraps
        // the caller's modifier in a CombinedModifier and runs the title slot once.
        ComposeHelpers.ListItem(title, mod, null, null, null, null, colors, 0f, 0f, c, 2);
        assertTrue(c.keys.containsAll(Arrays.asList(-510700881, -510294874, -509967545, -509423836)));
        Object[] surface = SurfaceLayout.calls.get(0);
        assertArrayEquals(new Object[]{1L, 2L, 0f, 0f, null}, Arrays.copyOfRange(surface, 2, 7));
        assertEquals(12730368, surface[8]);
        assertSame(mod, ((CombinedModifier) surface[0]).inner);
        assertEquals(Arrays.asList("title"), ran);
        assertTrue(c.lastScope.updateBlock instanceof TopBarRestartLambda);

        // Recomposing with identical arguments counts one skip and emits no new surface call.
        c.startComposition();
        ComposeHelpers.ListItem(title, mod, null, null, null, null, colors, 0f, 0f, c, 2);
        assertEquals(1, c.skips);
        assertEquals(1, SurfaceLayout.calls.size());

        c.startComposition();
        // Adding an end slot forces recomposition. The surface gets 12656640 at index 8, group key
        // -510294873 is entered, the new slot runs, and the second provided entry carries color
        // 2L.
        ComposeHelpers.ListItem(title, mod, slot("end"), null, null, null, colors, 0f, 0f, c, 2);
        assertEquals(12656640, SurfaceLayout.calls.get(1)[8]);
        assertTrue(c.keys.contains(-510294873));
        assertEquals(Arrays.asList("title", "end"), ran);
        assertEquals(2L, ComposeUtils.provided.get(1)[0]);
    }

    @Test
    public void listItemLayoutEmitsOneNodeWithFiveChildren() {
        Function2 s = slot("s"), se = slot("se"), end = slot("end");
        ComposableBlock ctr = new ComposableBlock(2, true, slot("ctr"));
        // One layout node is emitted with BarItemsMeasurePolicy and a key hash taken from the
        // composer's compound key. The restart lambda keeps the headline block.
        ComposeHelpers.ListItemLayout(s, se, ctr, null, null, c, 0);
        LayoutNode node = (LayoutNode) c.node;
        assertTrue(node.measurePolicy instanceof BarItemsMeasurePolicy);
        assertEquals(Long.hashCode(c.compoundKeyHash), node.keyHash);
        assertSame(ctr, ((BarContentLambda) c.lastScope.updateBlock).headline);

        c.startComposition();
        // With an end slot added, the same node is reused and the slots run again. The log shows
        // ctr, s, se on the first pass and ctr, end, s, se on this one.
        ComposeHelpers.ListItemLayout(s, se, ctr, end, null, c, 0);
        assertSame(node, c.node);
        assertEquals(Arrays.asList("ctr", "s", "se", "ctr", "end", "s", "se"), ran);
        c.startComposition();
        // Passing 128 as the changed flags with the same slots runs no slot, so the log stays at
        // seven entries.
        ComposeHelpers.ListItemLayout(s, se, ctr, end, null, c, 128);
        assertEquals(7, ran.size());
    }

    @Test
    public void provideTextStyleFromTokenProvidesColorAndTokenStyleAndSkips() {
        long black = 0xFF00000000000000L;
        ComposeHelpers.ProvideTextStyleFromToken(black, 5, title, c, 0);
        // The provided tuple is the color, the style that TypographyTokens gives for token 5, and
        // the content block; an unchanged second call provides nothing.
        assertArrayEquals(new Object[]{black, TypographyTokens.styleFor(c, 5), title}, ComposeUtils.provided.get(0));
        c.startComposition();
        ComposeHelpers.ProvideTextStyleFromToken(black, 5, title, c, 0);
        assertEquals(1, ComposeUtils.provided.size());
    }

    @Test
    public void restartBlocksRerunTheirGroupEvenWhenNothingChanged() {
        // Each restart lambda recomposes its group after startComposition even though its captured
        // arguments equal the previous ones.
        ComposeHelpers.ProvideTextStyleFromToken(3L, 5, title, c, 0);
        c.startComposition();
        new TextStyleBoxRestartLambda(3L, 5, title, 4).invoke(c, 0);
        assertEquals(2, ComposeUtils.provided.size());

        ComposeHelpers.ListItem(title, null, null, null, null, null, colors, 0f, 0f, c, 2);
        c.startComposition();
        new TopBarRestartLambda(title, null, null, null, null, null, colors, 0f, 0f, 2).invoke(c, 0);
        assertEquals(2, SurfaceLayout.calls.size());

        PaintDispatcher pd = PaintDispatcher.INSTANCE;
        Viewport vp = new Viewport();
        ColorSpec cs = new ColorSpec(1, 2, 3, 4);
        // The deferred paint call forwards its captured arguments plus the composer, turning flags
        // 4 into 3. The recompose callback turns 0x100 and 7 into 129 and 7.
        new DeferredCall(pd, vp, null, cs, true, 0x40L, 4).invoke(c, 0);
        assertArrayEquals(new Object[]{"a", vp, null, cs, true, 0x40L, c, 3}, PaintDispatcher.calls.get(0));
        new RecomposeCallback(pd, vp, true, null, cs, false, 7L, 0x100, 7).invoke(c, 0);
        assertArrayEquals(new Object[]{"render", vp, true, null, cs, false, 7L, c, 129, 7}, PaintDispatcher.calls.get(1));
    }
}
