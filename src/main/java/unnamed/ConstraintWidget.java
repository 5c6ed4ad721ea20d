/*
 * Models one widget for a constraint layout solver: its position and size, six anchors,
 * match-constraint settings, and a horizontal and a vertical run. Chain membership is read from
 * anchors that link back to each other. getAnchor finds a side by its type code.
 */
package unnamed;

/** A widget of the layout solver: its size, anchors, constraint settings and its two runs. */
public class ConstraintWidget {
    public boolean measured;
    /** [0] horizontal, [1] vertical: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent. */
    public int[] dimensionBehaviors = {1, 1};
    public ConstraintWidget parent;
    public int width;
    public int height;
    public int x;
    public int positionY;
    public String debugName;

    public final ConstraintAnchor leftAnchor = new ConstraintAnchor(this, 2);
    public final ConstraintAnchor topAnchor = new ConstraintAnchor(this, 3);
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor(this, 4);
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor(this, 5);
    public final ConstraintAnchor baselineAnchor = new ConstraintAnchor(this, 6);
    public final ConstraintAnchor centerAnchor = new ConstraintAnchor(this, 7);
    /**
     * The order here is left, right, top, bottom, baseline, center, which differs from the
     * type-code order; getAnchor scans this array.
     */
    public final ConstraintAnchor[] listAnchors = {leftAnchor, rightAnchor, topAnchor, bottomAnchor, baselineAnchor, centerAnchor};

    /** 0 spread, 1 wrap, 2 percent, 3 ratio. */
    public int matchConstraintDefaultWidth;
    public int matchConstraintDefaultHeight;
    public float matchConstraintPercentWidth;
    public float percentHeight;
    public float dimensionRatio;
    public int dimensionRatioSide = -1;
    public float horizontalBiasPercent = 0.5f;
    public float verticalBias = 0.5f;
    public int matchConstraintMinWidth;
    public int matchConstraintMaxWidth;
    public int matchConstraintMinHeight;
    public int matchConstraintMaxHeight;
    public boolean hasBaseline;
    public int baselineDistance;

    /**
     * The runs are declared last, so they are created after every other field, anchors included,
     * is already initialised.
     */
    public final HorizontalWidgetRun horizontalRun = new HorizontalWidgetRun(this);
    public final VerticalRun verticalRun = new VerticalRun(this);

    public int getX() {
        return x;
    }

    public int getY() {
        return positionY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A side whose target points back at it links this widget to a neighbour in a chain. */
    public boolean isInHorizontalChain() {
        return pointsBack(leftAnchor) || pointsBack(rightAnchor);
    }

    public boolean isInVerticalChain() {
        return pointsBack(topAnchor) || pointsBack(bottomAnchor);
    }

    /**
     * A side counts as chained when its target's target is itself. If A.right targets B.left and
     * B.left targets A.right, both widgets report a horizontal chain; a one-way link does not.
     */
    private static boolean pointsBack(ConstraintAnchor a) {
        return a.target != null && a.target.target == a;
    }

    public ConstraintAnchor getAnchor(int type) {
        for (ConstraintAnchor a : listAnchors) {
            if (a.type == type) {
                return a;
            }
        }
        // Any type without an anchor, such as one outside 2 to 7, gives null.
        return null;
    }
}
