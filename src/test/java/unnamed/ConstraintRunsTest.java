package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConstraintRunsTest {
    private static ConstraintWidget parent(int width, int height) {
        ConstraintWidget p = new ConstraintWidget();
        p.width = width;
        p.height = height;
        return p;
    }

    private static ConstraintWidget child(ConstraintWidget p) {
        ConstraintWidget c = new ConstraintWidget();
        c.parent = p;
        return c;
    }

    private static void link(ConstraintAnchor a, ConstraintAnchor target, int margin) {
        a.target = target;
        a.margin = margin;
    }

    private static DependencyNode node(int value) {
        DependencyNode n = new DependencyNode(null);
        n.resolve(value);
        return n;
    }

    /** Targets at the given values on both sides, with the end margin negated, both ready. */
    private static void span(WidgetRun run, int from, int to, int margin) {
        run.start.targets.add(node(from));
        run.start.margin = margin;
        run.start.readyToSolve = true;
        run.end.targets.add(node(to));
        run.end.margin = -margin;
        run.end.readyToSolve = true;
    }

    @Test
    public void applyDimensionRatioFitsTheBox() {
        int[] buf = new int[2];
        HorizontalWidgetRun.applyDimensionRatio(buf, 0, 200, 0, 100, 1.5f, -1);
        assertArrayEquals(new int[] {150, 100}, buf);
        HorizontalWidgetRun.applyDimensionRatio(buf, 0, 200, 0, 100, 3f, -1);
        assertArrayEquals(new int[] {200, 67}, buf);
        HorizontalWidgetRun.applyDimensionRatio(buf, 0, 200, 0, 100, 0.5f, 1);
        assertArrayEquals(new int[] {200, 100}, buf);
        HorizontalWidgetRun.applyDimensionRatio(buf, 0, 200, 0, 100, 1.5f, 0);
        assertArrayEquals(new int[] {150, 100}, buf);
        HorizontalWidgetRun.applyDimensionRatio(buf, 0, 50, 0, 50, 1.5f, 2);
        assertArrayEquals(new int[] {150, 100}, buf);
    }

    @Test
    public void fixedWidthIsCentredByBiasOnceBothParentEdgesResolve() {
        ConstraintWidget p = parent(300, 0);
        ConstraintWidget c = child(p);
        c.width = 100;
        c.horizontalBiasPercent = 0.3f;
        link(c.leftAnchor, p.leftAnchor, 8);
        link(c.rightAnchor, p.rightAnchor, 8);
        HorizontalWidgetRun run = c.horizontalRun;
        run.apply();
        p.horizontalRun.start.resolve(0);
        assertFalse(run.start.resolved);
        p.horizontalRun.end.resolve(300);
        assertEquals(4, run.runType);
        assertEquals(63, run.start.value);
        assertEquals(163, run.end.value);
        assertEquals(100, run.dimension.value);
        run.applyToWidget();
        assertEquals(63, c.getX());
    }

    @Test
    public void matchParentFillsTheParentLessMargins() {
        ConstraintWidget p = parent(300, 600);
        ConstraintWidget c = child(p);
        c.dimensionBehaviors = new int[] {4, 4};
        link(c.leftAnchor, null, 10);
        c.rightAnchor.margin = 20;
        c.topAnchor.margin = 16;
        c.bottomAnchor.margin = 24;
        c.horizontalRun.apply();
        c.verticalRun.apply();
        assertEquals(270, c.horizontalRun.dimension.value);
        assertEquals(560, c.verticalRun.dimension.value);
        p.horizontalRun.start.resolve(0);
        p.horizontalRun.end.resolve(300);
        p.verticalRun.start.resolve(0);
        p.verticalRun.end.resolve(600);
        assertEquals(10, c.horizontalRun.start.value);
        assertEquals(280, c.horizontalRun.end.value);
        assertEquals(16, c.verticalRun.start.value);
        assertEquals(576, c.verticalRun.end.value);
        c.verticalRun.applyToWidget();
        assertEquals(16, c.getY());
    }

    @Test
    public void measuredWidgetsFollowOneSideAndTheBaseline() {
        ConstraintWidget p = parent(300, 500);
        ConstraintWidget left = child(p);
        left.measured = true;
        left.width = 100;
        link(left.leftAnchor, p.leftAnchor, 8);
        left.horizontalRun.apply();

        ConstraintWidget top = child(p);
        top.measured = true;
        top.height = 120;
        top.hasBaseline = true;
        top.baselineDistance = 30;
        link(top.topAnchor, p.topAnchor, 10);
        top.verticalRun.apply();

        ConstraintWidget bottom = child(p);
        bottom.measured = true;
        bottom.height = 120;
        link(bottom.bottomAnchor, p.bottomAnchor, 0);
        bottom.verticalRun.apply();

        p.horizontalRun.start.resolve(0);
        p.verticalRun.start.resolve(0);
        p.verticalRun.end.resolve(500);
        assertEquals(8, left.horizontalRun.start.value);
        assertEquals(108, left.horizontalRun.end.value);
        assertEquals(10, top.verticalRun.start.value);
        assertEquals(130, top.verticalRun.end.value);
        assertEquals(40, top.verticalRun.bottom.value);
        assertEquals(500, bottom.verticalRun.end.value);
        assertEquals(380, bottom.verticalRun.start.value);
    }

    @Test
    public void ratioHeightFollowsTheResolvedWidth() {
        ConstraintWidget p = parent(300, 500);
        ConstraintWidget c = child(p);
        c.dimensionBehaviors = new int[] {3, 3};
        c.matchConstraintDefaultHeight = 3;
        c.dimensionRatio = 1.5f;
        link(c.leftAnchor, p.leftAnchor, 0);
        link(c.rightAnchor, p.rightAnchor, 0);
        link(c.topAnchor, p.topAnchor, 0);
        c.horizontalRun.apply();
        c.verticalRun.apply();
        p.verticalRun.start.resolve(0);
        p.horizontalRun.start.resolve(0);
        p.horizontalRun.end.resolve(300);
        assertEquals(300, c.horizontalRun.dimension.value);
        assertEquals(200, c.verticalRun.dimension.value);
        assertEquals(0, c.verticalRun.start.value);
        assertEquals(200, c.verticalRun.end.value);
    }

    private static int ratioWidth(int side) {
        ConstraintWidget c = child(parent(0, 0));
        c.horizontalRun.dimensionBehavior = 3;
        c.matchConstraintDefaultWidth = 3;
        c.matchConstraintDefaultHeight = 1;
        c.dimensionRatio = 2;
        c.dimensionRatioSide = side;
        c.verticalRun.dimension.resolve(100);
        c.horizontalRun.update(null);
        return c.horizontalRun.dimension.value;
    }

    @Test
    public void matchConstraintWidthByPercentRatioSpreadAndWrap() {
        ConstraintWidget p = parent(400, 0);
        ConstraintWidget c = child(p);
        c.horizontalRun.dimensionBehavior = 3;
        c.matchConstraintDefaultWidth = 2;
        c.matchConstraintPercentWidth = 0.25f;
        p.horizontalRun.dimension.resolve(400);
        c.horizontalRun.update(null);
        assertEquals(100, c.horizontalRun.dimension.value);

        assertEquals(200, ratioWidth(1));
        assertEquals(200, ratioWidth(-1));
        assertEquals(50, ratioWidth(0));
        assertEquals(0, ratioWidth(5));

        HorizontalWidgetRun spread = child(p).horizontalRun;
        spread.dimensionBehavior = 3;
        span(spread, 0, 300, 8);
        spread.update(null);
        assertEquals(8, spread.start.value);
        assertEquals(292, spread.end.value);
        assertEquals(284, spread.dimension.value);

        ConstraintWidget w = child(p);
        HorizontalWidgetRun wrap = w.horizontalRun;
        wrap.dimensionBehavior = 3;
        wrap.matchConstraintsType = 1;
        w.matchConstraintDefaultWidth = 1;
        w.matchConstraintMaxWidth = 100;
        wrap.dimension.wrapValue = 150;
        span(wrap, 0, 300, 8);
        wrap.update(null);
        assertEquals(100, wrap.dimension.value);
        assertEquals(100, wrap.start.value);
        assertEquals(200, wrap.end.value);
    }

    @Test
    public void ratioWidthIsRecomputedFromALimitedHeight() {
        ConstraintWidget p = parent(300, 0);
        ConstraintWidget c = child(p);
        c.horizontalRun.dimensionBehavior = 3;
        c.matchConstraintDefaultWidth = 3;
        c.dimensionRatio = 0.5f;
        c.dimensionRatioSide = 0;
        c.matchConstraintMaxHeight = 120;
        link(c.leftAnchor, p.leftAnchor, 0);
        link(c.rightAnchor, p.rightAnchor, 0);
        span(c.horizontalRun, 0, 300, 0);
        c.horizontalRun.update(null);
        assertEquals(240, c.horizontalRun.dimension.value);
        assertEquals(120, c.verticalRun.dimension.value);
    }

    private static int ratioHeight(int side) {
        ConstraintWidget c = child(parent(0, 0));
        c.verticalRun.dimensionBehavior = 3;
        c.verticalRun.dimension.readyToSolve = true;
        c.matchConstraintDefaultHeight = 3;
        c.dimensionRatio = 1.5f;
        c.dimensionRatioSide = side;
        c.horizontalRun.dimension.resolve(300);
        c.verticalRun.update(null);
        return c.verticalRun.dimension.value;
    }

    @Test
    public void matchConstraintHeightByPercentRatioSpreadWrapAndBias() {
        ConstraintWidget p = parent(0, 415);
        ConstraintWidget c = child(p);
        c.verticalRun.dimensionBehavior = 3;
        c.verticalRun.dimension.readyToSolve = true;
        c.matchConstraintDefaultHeight = 2;
        c.percentHeight = 0.3f;
        p.verticalRun.dimension.resolve(415);
        c.verticalRun.update(null);
        assertEquals(125, c.verticalRun.dimension.value);

        assertEquals(200, ratioHeight(-1));
        assertEquals(200, ratioHeight(1));
        assertEquals(450, ratioHeight(0));
        assertEquals(0, ratioHeight(2));

        VerticalRun spread = child(p).verticalRun;
        spread.dimensionBehavior = 3;
        span(spread, 10, 200, 8);
        spread.update(null);
        assertEquals(18, spread.start.value);
        assertEquals(192, spread.end.value);
        assertEquals(174, spread.dimension.value);

        ConstraintWidget w = child(p);
        w.matchConstraintDefaultWidth = 1;
        VerticalRun wrap = w.verticalRun;
        wrap.dimensionBehavior = 3;
        wrap.matchConstraintsType = 1;
        wrap.dimension.wrapValue = 120;
        span(wrap, 10, 200, 8);
        wrap.update(null);
        assertEquals(120, wrap.dimension.value);
        assertEquals(45, wrap.start.value);
        assertEquals(165, wrap.end.value);

        ConstraintWidget b = child(p);
        b.verticalBias = 0.3f;
        VerticalRun biased = b.verticalRun;
        biased.dimension.resolve(100);
        span(biased, 10, 200, 8);
        biased.update(null);
        assertEquals(40, biased.start.value);
        assertEquals(140, biased.end.value);
    }

    @Test
    public void resetClearsAPassAndResetResolutionKeepsTheGroupAndSize() {
        ConstraintWidget p = parent(300, 600);
        ConstraintWidget c = child(p);
        c.debugName = "btn";
        c.width = 100;
        c.height = 100;
        c.hasBaseline = true;
        link(c.leftAnchor, p.leftAnchor, 8);
        link(c.topAnchor, p.topAnchor, 8);
        c.measured = true;
        c.horizontalRun.apply();
        c.verticalRun.apply();
        p.horizontalRun.start.resolve(0);
        p.verticalRun.start.resolve(0);
        c.horizontalRun.runGroup = "group";
        c.verticalRun.runGroup = "group";
        c.horizontalRun.resetResolution();
        c.verticalRun.resetResolution();
        for (WidgetRun run : new WidgetRun[] {c.horizontalRun, c.verticalRun}) {
            assertEquals("group", run.runGroup);
            assertFalse(run.start.resolved);
            assertTrue(run.start.targets.isEmpty());
            assertEquals(0, run.end.value);
            assertFalse(run.dimension.resolved);
            assertEquals(100, run.dimension.value);
        }
        assertTrue(c.verticalRun.bottom.dependencies.isEmpty());
        c.horizontalRun.reset();
        c.verticalRun.reset();
        for (WidgetRun run : new WidgetRun[] {c.horizontalRun, c.verticalRun}) {
            assertNull(run.runGroup);
            assertEquals(0, run.dimension.value);
        }
        assertEquals("HorizontalRun btn", c.horizontalRun.toString());
        assertEquals("VerticalRun btn", c.verticalRun.toString());
    }

    @Test
    public void onlyNonSpreadMatchConstraintsNeedMeasuring() {
        ConstraintWidget c = new ConstraintWidget();
        c.horizontalRun.dimensionBehavior = 3;
        c.verticalRun.dimensionBehavior = 3;
        assertTrue(c.horizontalRun.canSkipMeasure());
        c.matchConstraintDefaultWidth = 1;
        c.matchConstraintDefaultHeight = 2;
        assertFalse(c.horizontalRun.canSkipMeasure());
        assertFalse(c.verticalRun.canSkipMeasure());
        c.horizontalRun.dimensionBehavior = 1;
        assertTrue(c.horizontalRun.canSkipMeasure());
    }
}
