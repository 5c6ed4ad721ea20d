/*
 * Tests the widget runs of a dependency-graph layout, in which each child's horizontal and
 * vertical run holds start, end and size nodes that resolve once their targets do. Tests build
 * children of one parent, link anchors with margins and call apply to wire the nodes. They then
 * resolve the parent's nodes and read the child's positions. Match-constraint runs are driven
 * through update with percent, ratio, wrap and bias settings, with helpers faking ready targets so
 * that no full parent layout is needed. The last test covers resetting a pass and canSkipMeasure.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConstraintRunsTest {
    private final ConstraintWidget p = new ConstraintWidget();

    /**
     * Every child shares the single parent p, whose runs and sizes the tests resolve by hand.
     */
    private ConstraintWidget child() {
        ConstraintWidget c = new ConstraintWidget();
        c.parent = p;
        return c;
    }

    private static void link(ConstraintAnchor a, ConstraintAnchor target, int margin) {
        a.target = target;
        a.margin = margin;
    }

    private static void assertNodes(WidgetRun run, int start, int end, int size) {
        // Start, end and size are compared as one array, so a failure shows all three values.
        assertArrayEquals(new int[] {start, end, size}, new int[] {run.start.value, run.end.value, run.dimension.value});
    }

    /** A match-constraint run whose start and end are ready, with resolved targets and margins. */
    private static <R extends WidgetRun> R spanned(R run, int from, int to, int margin) {
        // Both ends get one resolved target, with the margin on the start and its negation on the
        // end; from=0, to=300, margin=8 leaves 8..292 for the run.
        run.dimensionBehavior = 3;
        DependencyNode a = new DependencyNode(null);
        DependencyNode b = new DependencyNode(null);
        a.resolve(from);
        b.resolve(to);
        run.start.targets.add(a);
        run.end.targets.add(b);
        run.start.margin = margin;
        run.end.margin = -margin;
        run.start.readyToSolve = run.end.readyToSolve = true;
        return run;
    }

    private static int[] fit(float ratio, int side) {
        // The buffer starts at -1 so a side that applyDimensionRatio ignores shows through; the
        // box is 200 wide and 100 high.
        int[] buf = {-1, -1};
        HorizontalWidgetRun.applyDimensionRatio(buf, 0, 200, 0, 100, ratio, side);
        return buf;
    }

    @Test
    public void applyDimensionRatioFitsTheBox() {
        // Ratio 1.5 with side -1 gives 100 × 1.5 = 150 wide. Ratio 3 would need 300, so the width
        // stops at 200 and the height becomes 200 / 3 ≈ 67. Side 1 gives 200 × 0.5 = 100 high,
        // side 0 gives 150 wide, and side 2 leaves the buffer untouched.
        assertArrayEquals(new int[] {150, 100}, fit(1.5f, -1));
        assertArrayEquals(new int[] {200, 67}, fit(3f, -1));
        assertArrayEquals(new int[] {200, 100}, fit(0.5f, 1));
        assertArrayEquals(new int[] {150, 100}, fit(1.5f, 0));
        assertArrayEquals(new int[] {-1, -1}, fit(1.5f, 2));
    }

    @Test
    public void horizontalRunPlacesWidgetsAgainstTheParent() {
        // Three children against a 300-wide parent: one centred by bias between two margins, one
        // filling with its own margins, and one measured child tied only to the left.
        p.width = 300;
        ConstraintWidget centred = child();
        centred.width = 100;
        centred.horizontalBiasPercent = 0.3f;
        link(centred.leftAnchor, p.leftAnchor, 8);
        link(centred.rightAnchor, p.rightAnchor, 8);
        ConstraintWidget filling = child();
        filling.dimensionBehaviors[0] = 4;
        filling.leftAnchor.margin = 10;
        filling.rightAnchor.margin = 20;
        ConstraintWidget measured = child();
        measured.measured = true;
        measured.width = 100;
        link(measured.leftAnchor, p.leftAnchor, 8);
        for (ConstraintWidget c : new ConstraintWidget[] {centred, filling, measured}) {
            // apply wires each run's nodes to the parent's nodes before anything is resolved.
            c.horizontalRun.apply();
        }
        p.horizontalRun.start.resolve(0);
        // Resolving only the parent's start already places the measured child at 8..108, but the
        // centred child also waits for the end.
        assertFalse(centred.horizontalRun.start.resolved);
        assertNodes(measured.horizontalRun, 8, 108, 100);
        p.horizontalRun.end.resolve(300);
        assertEquals(4, centred.horizontalRun.runType);
        // The free space is 300 − 8 − 8 − 100 = 184, and 184 × 0.3 = 55.2, so the start lands at 8
        // + 55 = 63; the filling child spans 10 to 300 − 20 = 280.
        assertNodes(centred.horizontalRun, 63, 163, 100);
        assertNodes(filling.horizontalRun, 10, 280, 270);
        centred.horizontalRun.applyToWidget();
        // applyToWidget copies the resolved start into the widget's x position.
        assertEquals(63, centred.getX());
    }

    @Test
    public void verticalRunPlacesWidgetsAgainstTheParentAndTheBaseline() {
        p.height = 600;
        ConstraintWidget filling = child();
        filling.dimensionBehaviors[1] = 4;
        filling.topAnchor.margin = 16;
        filling.bottomAnchor.margin = 24;
        ConstraintWidget top = child();
        top.measured = top.hasBaseline = true;
        top.height = 120;
        top.baselineDistance = 30;
        link(top.topAnchor, p.topAnchor, 10);
        ConstraintWidget bottom = child();
        bottom.measured = true;
        bottom.height = 120;
        link(bottom.bottomAnchor, p.bottomAnchor, 0);
        for (ConstraintWidget c : new ConstraintWidget[] {filling, top, bottom}) {
            c.verticalRun.apply();
        }
        p.verticalRun.start.resolve(0);
        p.verticalRun.end.resolve(600);
        // The filling child spans 16 to 600 − 24 = 576. The top child ends at 10 + 120 = 130 with
        // its baseline at 10 + 30 = 40, and the bottom child starts at 600 − 120 = 480.
        assertNodes(filling.verticalRun, 16, 576, 560);
        assertNodes(top.verticalRun, 10, 130, 120);
        assertEquals(40, top.verticalRun.baseline.value);
        assertNodes(bottom.verticalRun, 480, 600, 120);
        filling.verticalRun.applyToWidget();
        assertEquals(16, filling.getY());
    }

    /**
     * Sizes a ratio-driven run, with ratio 2 for width and 1.5 for height, once the other axis is
     * resolved to 100 or 300, so that side is the only variable.
     */
    private int ratioSize(boolean width, int side) {
        ConstraintWidget c = child();
        WidgetRun run = width ? c.horizontalRun : c.verticalRun;
        run.dimensionBehavior = 3;
        run.dimension.readyToSolve = true;
        c.matchConstraintDefaultWidth = width ? 3 : 0;
        c.matchConstraintDefaultHeight = width ? 1 : 3;
        c.dimensionRatio = width ? 2 : 1.5f;
        c.dimensionRatioSide = side;
        (width ? c.verticalRun : c.horizontalRun).dimension.resolve(width ? 100 : 300);
        run.update(null);
        return run.dimension.value;
    }

    @Test
    public void matchConstraintSizesByPercentAndRatio() {
        ConstraintWidget c = child();
        c.horizontalRun.dimensionBehavior = c.verticalRun.dimensionBehavior = 3;
        c.verticalRun.dimension.readyToSolve = true;
        c.matchConstraintDefaultWidth = c.matchConstraintDefaultHeight = 2;
        c.matchConstraintPercentWidth = 0.25f;
        c.percentHeight = 0.3f;
        p.horizontalRun.dimension.resolve(400);
        p.verticalRun.dimension.resolve(415);
        c.horizontalRun.update(null);
        c.verticalRun.update(null);
        // Percents of the parent: 0.25 × 400 = 100, and 0.3 × 415 = 124.5, which rounds to 125.
        assertEquals(100, c.horizontalRun.dimension.value);
        assertEquals(125, c.verticalRun.dimension.value);
        // Width from a height of 100 with ratio 2: side 1 gives 50, sides -1 and 0 give 200, and
        // side 5 leaves 0. Height from a width of 300 with ratio 1.5: side 1 gives 200, side 0
        // gives 450, and side 2 leaves 0.
        assertArrayEquals(new int[] {50, 200, 200, 0}, new int[] {ratioSize(true, 1), ratioSize(true, -1), ratioSize(true, 0), ratioSize(true, 5)});
        assertArrayEquals(new int[] {200, 450, 0}, new int[] {ratioSize(false, 1), ratioSize(false, 0), ratioSize(false, 2)});
    }

    @Test
    public void matchConstraintSpreadAndWrapBetweenTargetsByBias() {
        HorizontalWidgetRun spread = spanned(child().horizontalRun, 0, 300, 8);
        spread.update(null);
        // Spread fills the space between the targets less the margins: 0..300 with 8 on each side
        // gives 8..292, and 10..200 gives 18..192.
        assertNodes(spread, 8, 292, 284);
        VerticalRun tall = spanned(child().verticalRun, 10, 200, 8);
        tall.update(null);
        assertNodes(tall, 18, 192, 174);

        HorizontalWidgetRun wrap = spanned(child().horizontalRun, 0, 300, 8);
        wrap.matchConstraintsType = 1;
        wrap.widget.matchConstraintDefaultWidth = 1;
        wrap.widget.matchConstraintMaxWidth = 100;
        wrap.dimension.wrapValue = 150;
        wrap.update(null);
        // The wrap value 150 is capped by the maximum 100 and centred in the 284 between 8 and
        // 292: 8 + (284 − 100) / 2 = 100.
        assertNodes(wrap, 100, 200, 100);
        VerticalRun wrapped = spanned(child().verticalRun, 10, 200, 8);
        wrapped.matchConstraintsType = 1;
        wrapped.widget.matchConstraintDefaultWidth = 1;
        wrapped.widget.verticalBias = 0.3f;
        wrapped.dimension.wrapValue = 120;
        wrapped.update(null);
        // With bias 0.3, the 120 wrap sits in the 174 between 18 and 192 at 18 + (174 − 120) × 0.3
        // = 34.2, so at 34.
        assertNodes(wrapped, 34, 154, 120);
    }

    /** A match-constraint child anchored to both of the parent's sides on one axis. */
    private ConstraintWidget matchBetweenParentSides(int axis) {
        ConstraintWidget c = child();
        c.dimensionBehaviors[axis] = 3;
        link(axis == 0 ? c.leftAnchor : c.topAnchor, axis == 0 ? p.leftAnchor : p.topAnchor, 0);
        link(axis == 0 ? c.rightAnchor : c.bottomAnchor, axis == 0 ? p.rightAnchor : p.bottomAnchor, 0);
        return c;
    }

    @Test
    public void matchConstraintBetweenTwoAnchorsIsSizedThenCentred() {
        ConstraintWidget ratio = matchBetweenParentSides(0);
        ratio.matchConstraintDefaultWidth = 3;
        ratio.matchConstraintDefaultHeight = 1;
        ratio.dimensionRatio = 2;
        ratio.dimensionRatioSide = 0;
        ConstraintWidget wrap = matchBetweenParentSides(0);
        wrap.matchConstraintDefaultWidth = 1;
        wrap.horizontalRun.matchConstraintsType = 1;
        wrap.horizontalRun.dimension.wrapValue = 120;
        ConstraintWidget percent = matchBetweenParentSides(1);
        percent.matchConstraintDefaultHeight = 2;
        percent.percentHeight = 0.3f;
        for (WidgetRun run : new WidgetRun[] {ratio.horizontalRun, wrap.horizontalRun, percent.verticalRun}) {
            run.apply();
        }
        p.horizontalRun.dimension.resolve(400);
        p.verticalRun.dimension.resolve(500);
        p.horizontalRun.start.resolve(0);
        p.verticalRun.start.resolve(0);
        p.horizontalRun.end.resolve(400);
        p.verticalRun.end.resolve(500);
        // The ratio-sized child cannot resolve its horizontal start until its vertical size is
        // known; once that size is 100, the width 2 × 100 = 200 centres in 400 at 100..300.
        assertEquals(4, ratio.horizontalRun.runType);
        assertFalse(ratio.horizontalRun.start.resolved);
        ratio.verticalRun.dimension.resolve(100);
        assertNodes(ratio.horizontalRun, 100, 300, 200);
        // The wrap 120 centres at (400 − 120) / 2 = 140, and 0.3 × 500 = 150 centres at (500 −
        // 150) / 2 = 175.
        assertNodes(wrap.horizontalRun, 140, 260, 120);
        assertNodes(percent.verticalRun, 175, 325, 150);
    }

    @Test
    public void ratioWidthIsRecomputedFromALimitedHeight() {
        HorizontalWidgetRun run = spanned(child().horizontalRun, 0, 300, 0);
        ConstraintWidget c = run.widget;
        c.matchConstraintDefaultWidth = 3;
        c.dimensionRatio = 0.5f;
        c.dimensionRatioSide = 0;
        c.matchConstraintMaxHeight = 120;
        link(c.leftAnchor, p.leftAnchor, 0);
        link(c.rightAnchor, p.rightAnchor, 0);
        run.update(null);
        // Ratio 0.5 over the 300 span would call for a height above the maximum 120, so the height
        // is held at 120 and the width is recomputed as 120 / 0.5 = 240.
        assertEquals(240, run.dimension.value);
        assertEquals(120, c.verticalRun.dimension.value);
    }

    @Test
    public void resetsClearAPassAndSpreadSkipsMeasuring() {
        ConstraintWidget c = child();
        c.debugName = "btn";
        c.measured = c.hasBaseline = true;
        c.width = c.height = 100;
        link(c.leftAnchor, p.leftAnchor, 8);
        link(c.topAnchor, p.topAnchor, 8);
        WidgetRun[] runs = {c.horizontalRun, c.verticalRun};
        for (WidgetRun run : runs) {
            run.apply();
            run.runGroup = "group";
        }
        p.horizontalRun.start.resolve(0);
        p.verticalRun.start.resolve(0);
        // resetResolution unresolves the nodes and drops their targets, the baseline's included,
        // but keeps the run group and the size value 100; reset then clears the group and the size
        // as well.
        c.horizontalRun.resetResolution();
        c.verticalRun.resetResolution();
        assertTrue(c.verticalRun.baseline.targets.isEmpty());
        for (WidgetRun run : runs) {
            assertEquals("group", run.runGroup);
            assertFalse(run.start.resolved || run.dimension.resolved);
            assertTrue(run.start.targets.isEmpty());
            assertNodes(run, 0, 0, 100);
            run.reset();
            assertNull(run.runGroup);
            assertEquals(0, run.dimension.value);
        }
        assertEquals("HorizontalRun btn", c.horizontalRun.toString());
        assertEquals("VerticalRun btn", c.verticalRun.toString());
        // With behaviour 3, a width default of 0 lets the horizontal run skip measuring, while a
        // height default of 2 does not.
        c.horizontalRun.dimensionBehavior = c.verticalRun.dimensionBehavior = 3;
        c.matchConstraintDefaultWidth = 0;
        c.matchConstraintDefaultHeight = 2;
        assertTrue(c.horizontalRun.canSkipMeasure());
        assertFalse(c.verticalRun.canSkipMeasure());
    }
}
