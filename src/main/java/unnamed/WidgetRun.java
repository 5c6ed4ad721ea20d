package unnamed;

/** One axis of a widget: start, end and size nodes, wired by apply() and settled by update(). */
public abstract class WidgetRun implements Solver {
    public ConstraintWidget widget;
    public DependencyNode start;
    public DependencyNode end;
    public DimensionDependency dimension;
    public int dimensionBehavior;
    /** 1 = wrap. */
    public int matchConstraintsType;
    /** 1 none, 2 start, 3 end, 4 center. */
    public int runType = 1;
    public Object runGroup;
    public boolean resolved;

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
        start = new DependencyNode(this);
        end = new DependencyNode(this);
        dimension = new DimensionDependency(this);
    }

    /** The node that an anchor's target stands for, or null. */
    public static DependencyNode getTarget(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        switch (target.type) {
            case 2:
                return owner.horizontalRun.start;
            case 4:
                return owner.horizontalRun.end;
            case 3:
                return owner.verticalRun.start;
            case 5:
                return owner.verticalRun.end;
            case 6:
                return owner.verticalRun.baseline;
            default:
                return null;
        }
    }

    /** node = target + margin once target resolves. */
    public static void addTarget(DependencyNode node, DependencyNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependencies.add(node);
    }

    /** node = target + factor * source once target, source and this run's size resolve. */
    public void addTargetScaled(DependencyNode node, DependencyNode target, int factor, DimensionDependency source) {
        node.targets.add(target);
        node.targets.add(dimension);
        node.marginFactor = factor;
        node.marginDependency = source;
        target.dependencies.add(node);
        source.dependencies.add(node);
    }

    /** Keeps a size within the widget's match-constraint minimum and (when positive) maximum. */
    public int limitDimension(int size, int orientation) {
        int min = orientation == 0 ? widget.matchConstraintMinWidth : widget.matchConstraintMinHeight;
        int max = orientation == 0 ? widget.matchConstraintMaxWidth : widget.matchConstraintMaxHeight;
        int v = Math.max(min, size);
        return max > 0 ? Math.min(max, v) : v;
    }

    /** Places start and end between the targets of two opposite anchors, by the bias. */
    public void alignAnchors(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
        DependencyNode s = getTarget(startAnchor);
        DependencyNode e = getTarget(endAnchor);
        if (s == null || e == null || !s.resolved || !e.resolved) {
            return;
        }
        int startPos = s.value + startAnchor.getMargin();
        int endPos = e.value - endAnchor.getMargin();
        int matchDefault = orientation == 0 ? widget.matchConstraintDefaultWidth : widget.matchConstraintDefaultHeight;
        if (!dimension.resolved && dimensionBehavior == 3) {
            // Sized as update() sizes a one-sided run: spread, percent of the parent, ratio, wrap.
            WidgetRun other = orientation == 0 ? widget.verticalRun : widget.horizontalRun;
            ConstraintWidget parent = widget.parent;
            if (matchDefault == 0) {
                dimension.resolve(limitDimension(endPos - startPos, orientation));
            } else if (matchDefault == 2 && parent != null) {
                DependencyNode parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                float percent = orientation == 0 ? widget.matchConstraintPercentWidth : widget.percentHeight;
                if (parentDimension.resolved) {
                    dimension.resolve((int) (parentDimension.value * percent + 0.5f));
                }
            } else if (matchDefault == 3 && other.dimension.resolved) {
                // Side 0 multiplies the other dimension by the ratio and side 1 divides it; side -1
                // multiplies horizontally and divides vertically.
                int side = widget.dimensionRatioSide;
                int size = other.dimension.value;
                float scaled = side == 0 || (side == -1 && orientation == 0) ? size * widget.dimensionRatio : size / widget.dimensionRatio;
                dimension.resolve(side < -1 || side > 1 ? 0 : (int) (scaled + 0.5f));
            }
            if (!dimension.resolved && matchConstraintsType == 1) {
                dimension.resolve(limitDimension(Math.min(endPos - startPos, dimension.wrapValue), orientation));
            }
        }
        if (!dimension.resolved) {
            return;
        }
        if (dimension.value == endPos - startPos) {
            start.resolve(startPos);
            end.resolve(endPos);
            return;
        }
        float bias = orientation == 0 ? widget.horizontalBiasPercent : widget.verticalBias;
        if (s == e) {
            startPos = s.value;
            endPos = e.value;
            bias = 0.5f;
        }
        start.resolve((int) (0.5f + startPos + (endPos - startPos - dimension.value) * bias));
        end.resolve(start.value + dimension.value);
    }

    public abstract void apply();

    public abstract void applyToWidget();

    /** Drops the run group and empties the nodes. */
    public abstract void reset();

    public abstract boolean canSkipMeasure();
}
