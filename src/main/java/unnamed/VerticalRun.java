/*
 * Places a widget along the vertical axis by wiring and solving a graph of dependency nodes. apply
 * chooses the height behaviour, then links start, end, dimension and baseline to anchor targets,
 * the parent's vertical run or the widget's horizontal run. It uses fixed offsets when a measured
 * widget's height is already resolved, and height-scaled offsets otherwise. update fills in
 * percent, ratio, stretched, wrap-capped and bias-centred values once the nodes it reads are
 * ready. applyToWidget copies the solved top into positionY, and reset or resetResolution clear
 * the nodes before another pass.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Vertical run of a widget. start, end and dimension track its top, bottom and height, and baseline
 * is kept baselineDistance below start when the widget has a baseline.
 */
public final class VerticalRun extends WidgetRun {
    /**
     * Created once in the constructor and kept as the same object across reset. apply wires it to
     * sit baselineDistance below start, or to follow another widget's baseline target.
     */
    public DependencyNode baseline;
    /**
     * Created in apply only when the widget has a baseline. It is the source passed to
     * addTargetScaled for the baseline node.
     */
    public ChainRun baselineDimension;

    /**
     * Only baseline is created here. start, end and dimension are inherited fields.
     */
    public VerticalRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
        this.baseline = new DependencyNode(this);
    }

    @Override
    public final void update(Solver from) {
        // When the ordinal of runType is 3, all in-place solving is skipped and the top and bottom
        // anchors go to alignAnchors with 1.
        if (EnumOrdinals.ordinal(this.runType) != 3) {
            DimensionDependency dimension = this.dimension;
            // The height is derived here only when it is ready, still unresolved and uses
            // behaviour 3.
            if (dimension.readyToSolve && !dimension.resolved && this.dimensionBehavior == 3) {
                ConstraintWidget constraintWidget = this.widget;
                int matchDefault = constraintWidget.matchConstraintDefaultHeight;
                // Percent case: it waits until the parent's height is resolved. Parent height 601
                // with percentHeight 0.5 gives 300.5 + 0.5, which truncates to 301.
                if (matchDefault == 2) {
                    ConstraintWidget parent = constraintWidget.parent;
                    if (parent != null) {
                        DependencyNode parentDimension = parent.verticalRun.dimension;
                        if (parentDimension.resolved) {
                            float percentHeight = constraintWidget.percentHeight;
                            dimension.resolve((int) ((parentDimension.value * percentHeight) + 0.5f));
                        }
                    }
                } else if (matchDefault == 3) {
                    DependencyNode otherDimension = constraintWidget.horizontalRun.dimension;
                    if (otherDimension.resolved) {
                        int ratioSide = constraintWidget.dimensionRatioSide;
                        int size;
                        // Ratio case, from the resolved horizontal size. Width 300 with ratio 1.5
                        // gives 200 for side -1 or 1, and 450 for side 0. Any other side resolves
                        // the height to 0.
                        if (ratioSide == -1 || ratioSide == 1) {
                            size = (int) ((otherDimension.value / constraintWidget.dimensionRatio) + 0.5f);
                        } else if (ratioSide == 0) {
                            size = (int) ((otherDimension.value * constraintWidget.dimensionRatio) + 0.5f);
                        } else {
                            size = 0;
                        }
                        dimension.resolve(size);
                    }
                }
            }
            DependencyNode start = this.start;
            ArrayList startTargets = start.targets;
            if (start.readyToSolve) {
                DependencyNode end = this.end;
                ArrayList endTargets = end.targets;
                // Runs only when both ends are ready to solve and at least one of start, end or
                // height is still open.
                if (end.readyToSolve && (!start.resolved || !end.resolved || !dimension.resolved)) {
                    if (!dimension.resolved && this.dimensionBehavior == 3) {
                        ConstraintWidget widget = this.widget;
                        // Stretch case: the height spans the first start and end targets plus
                        // their margins. Targets 100 and 500 with margins 8 and -8 give start 108,
                        // end 492 and height 384. This returns before any bias step.
                        if (widget.matchConstraintDefaultWidth == 0 && !widget.isInVerticalChain()) {
                            DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                            DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                            int startPos = startTarget.value + start.margin;
                            int endPos = endTarget.value + end.margin;
                            start.resolve(startPos);
                            end.resolve(endPos);
                            dimension.resolve(endPos - startPos);
                            return;
                        }
                    }
                    // With matchConstraintsType 1, the height is the smaller of the available span
                    // and wrapValue. An available 384 against a wrapValue of 200 resolves to 200.
                    if (!dimension.resolved && this.dimensionBehavior == 3 && this.matchConstraintsType == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                        DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                        int startPosition = startTarget.value + start.margin;
                        int available = endTarget.value + end.margin - startPosition;
                        int min = Math.min(available, dimension.wrapValue);
                        dimension.resolve(min);
                    }
                    // Places a resolved height between the two targets using verticalBias. Span
                    // 108 to 492, height 200 and bias 0.3 give (384 - 200) × 0.3 + 108.5 = 163.7,
                    // so start is 163 and end is 363.
                    if (dimension.resolved && startTargets.size() > 0 && endTargets.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                        DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                        int startValue = startTarget.value;
                        int startPosition = start.margin + startValue;
                        int endValue = endTarget.value;
                        int endPosition = end.margin + endValue;
                        float bias = this.widget.verticalBias;
                        // When both ends point at the same node, bias is forced to 0.5 and the raw
                        // node value, without margins, is used. That centres the widget on that
                        // node: value 300 and height 100 give start 250 and end 350.
                        if (startTarget == endTarget) {
                            bias = 0.5f;
                        } else {
                            startValue = startPosition;
                            endValue = endPosition;
                        }
                        start.resolve((int) (((endValue - startValue) - dimension.value) * bias + (startValue + 0.5f)));
                        end.resolve(start.value + dimension.value);
                    }
                }
            }
            return;
        }
        ConstraintWidget constraintWidget = this.widget;
        alignAnchors(constraintWidget.topAnchor, constraintWidget.bottomAnchor, 1);
    }

    @Override
    public final void apply() {
        DependencyNode baseline = this.baseline;
        ConstraintWidget widget = this.widget;
        DimensionDependency dimension = this.dimension;
        // A measured widget's height is resolved up front. This makes the later branch use fixed
        // offsets instead of height-scaled ones.
        if (widget.measured) {
            dimension.resolve(widget.getHeight());
        }
        ArrayList dimensionDependencies = dimension.dependencies;
        ArrayList dimensionTargets = dimension.targets;
        DependencyNode end = this.end;
        DependencyNode start = this.start;
        if (!dimension.resolved) {
            ConstraintWidget current = this.widget;
            // The behaviour is read from index 1 of dimensionBehaviors, and only while the height
            // is unresolved.
            this.dimensionBehavior = current.dimensionBehaviors[1];
            if (current.hasBaseline) {
                this.baselineDimension = new ChainRun(this);
            }
            int behaviour = this.dimensionBehavior;
            if (behaviour != 3) {
                // Behaviour 4 inside a parent with behaviour 1 fills the parent minus both
                // margins. Parent 800 with margins 16 and 24 gives 760. It returns before anchor
                // wiring and before readyToSolve is set.
                if (behaviour == 4) {
                    ConstraintWidget parent = this.widget.parent;
                    if (parent != null && parent.dimensionBehaviors[1] == 1) {
                        int height = parent.getHeight() - this.widget.topAnchor.getMargin() - this.widget.bottomAnchor.getMargin();
                        WidgetRun.addTarget(start, parent.verticalRun.start, this.widget.topAnchor.getMargin());
                        WidgetRun.addTarget(end, parent.verticalRun.end, -this.widget.bottomAnchor.getMargin());
                        dimension.resolve(height);
                        return;
                    }
                }
                // Behaviour 1 takes the widget's own height as fixed.
                if (behaviour == 1) {
                    dimension.resolve(this.widget.getHeight());
                }
            }
        } else if (this.dimensionBehavior == 4) {
            ConstraintWidget current = this.widget;
            ConstraintWidget parent = current.parent;
            if (parent != null && parent.dimensionBehaviors[1] == 1) {
                WidgetRun.addTarget(start, parent.verticalRun.start, current.topAnchor.getMargin());
                WidgetRun.addTarget(end, parent.verticalRun.end, -this.widget.bottomAnchor.getMargin());
                return;
            }
        }
        boolean dimensionResolved = dimension.resolved;
        if (dimensionResolved) {
            ConstraintWidget current = this.widget;
            // Fixed-offset wiring, used only for measured widgets. A resolved but unmeasured
            // height falls through to the height-scaled wiring below.
            if (current.measured) {
                ConstraintAnchor[] anchors = current.listAnchors;
                ConstraintAnchor topAnchor = anchors[2];
                ConstraintAnchor topTarget = topAnchor.target;
                // With both top and bottom targets, a chained widget only records its margins.
                // Otherwise start and end follow their targets and are flagged
                // delegateToWidgetRun, and no fixed height link is added between them.
                if (topTarget != null && anchors[3].target != null) {
                    if (current.isInVerticalChain()) {
                        start.margin = this.widget.listAnchors[2].getMargin();
                        end.margin = -this.widget.listAnchors[3].getMargin();
                    } else {
                        DependencyNode startTarget = WidgetRun.getTarget(this.widget.listAnchors[2]);
                        if (startTarget != null) {
                            WidgetRun.addTarget(start, startTarget, this.widget.listAnchors[2].getMargin());
                        }
                        DependencyNode endTarget = WidgetRun.getTarget(this.widget.listAnchors[3]);
                        if (endTarget != null) {
                            WidgetRun.addTarget(end, endTarget, -this.widget.listAnchors[3].getMargin());
                        }
                        start.delegateToWidgetRun = true;
                        end.delegateToWidgetRun = true;
                    }
                    if (this.widget.hasBaseline) {
                        WidgetRun.addTarget(baseline, start, this.widget.baselineDistance);
                    }
                    return;
                }
                // Top target only: start = target + margin and end = start + height. Target 40,
                // margin 8 and height 120 give start 48 and end 168.
                if (topTarget != null) {
                    DependencyNode startTarget = WidgetRun.getTarget(topAnchor);
                    if (startTarget != null) {
                        WidgetRun.addTarget(start, startTarget, this.widget.listAnchors[2].getMargin());
                        WidgetRun.addTarget(end, start, dimension.value);
                        if (this.widget.hasBaseline) {
                            WidgetRun.addTarget(baseline, start, this.widget.baselineDistance);
                        }
                    }
                    return;
                }
                // Bottom target only: end = target - margin and start = end - height. Target 700,
                // margin 20 and height 120 give end 680 and start 560.
                ConstraintAnchor bottomAnchor = anchors[3];
                if (bottomAnchor.target != null) {
                    DependencyNode endTarget = WidgetRun.getTarget(bottomAnchor);
                    if (endTarget != null) {
                        WidgetRun.addTarget(end, endTarget, -this.widget.listAnchors[3].getMargin());
                        WidgetRun.addTarget(start, end, -dimension.value);
                    }
                    if (this.widget.hasBaseline) {
                        WidgetRun.addTarget(baseline, start, this.widget.baselineDistance);
                    }
                    return;
                }
                ConstraintAnchor baselineAnchor = anchors[4];
                if (baselineAnchor.target != null) {
                    DependencyNode baselineTarget = WidgetRun.getTarget(baselineAnchor);
                    if (baselineTarget != null) {
                        WidgetRun.addTarget(baseline, baselineTarget, 0);
                        // Start is baselineDistance above the baseline node, and end is one height
                        // below start.
                        WidgetRun.addTarget(start, baseline, -this.widget.baselineDistance);
                        WidgetRun.addTarget(end, start, dimension.value);
                    }
                    return;
                }
                // Fallback when no vertical target is set: start sits getY() below the parent's
                // start. It is skipped for HelperWidget, for widgets without a parent, or when
                // anchor 7 has a target.
                if (!(current instanceof HelperWidget) && current.parent != null && current.getAnchor(7).target == null) {
                    ConstraintWidget constraintWidget = this.widget;
                    WidgetRun.addTarget(start, constraintWidget.parent.verticalRun.start, constraintWidget.getY());
                    WidgetRun.addTarget(end, start, dimension.value);
                    if (this.widget.hasBaseline) {
                        WidgetRun.addTarget(baseline, start, this.widget.baselineDistance);
                    }
                }
                return;
            }
        }
        // An unresolved behaviour 3 height waits on another dimension: the parent's for
        // matchConstraintDefaultHeight 2, or the horizontal one for 3. start and end in turn wait on this
        // height.
        if (!dimensionResolved && this.dimensionBehavior == 3) {
            ConstraintWidget current = this.widget;
            int matchDefault = current.matchConstraintDefaultHeight;
            if (matchDefault == 2) {
                ConstraintWidget parent = current.parent;
                if (parent != null) {
                    DependencyNode parentDimension = parent.verticalRun.dimension;
                    // The link goes both ways. The other dimension lists this one as a dependency,
                    // and this one lists it as a target, so targets stays non-empty and
                    // readyToSolve is not set at the end.
                    dimensionTargets.add(parentDimension);
                    parentDimension.dependencies.add(dimension);
                    dimension.delegateToWidgetRun = true;
                    dimensionDependencies.add(start);
                    dimensionDependencies.add(end);
                }
            } else if (matchDefault == 3 && !current.isInVerticalChain()) {
                ConstraintWidget constraintWidget = this.widget;
                // The ratio link is skipped when matchConstraintDefaultWidth is also 3 or the widget is in a
                // vertical chain.
                if (constraintWidget.matchConstraintDefaultWidth != 3) {
                    DependencyNode otherDimension = constraintWidget.horizontalRun.dimension;
                    dimensionTargets.add(otherDimension);
                    otherDimension.dependencies.add(dimension);
                    dimension.delegateToWidgetRun = true;
                    dimensionDependencies.add(start);
                    dimensionDependencies.add(end);
                }
            }
        } else {
            // In every other case, this run is added as a dependency of its own dimension node.
            dimension.addDependency(this);
        }
        // Uses the same anchor order as the fixed path above. Offsets that depend on the height go
        // through addTargetScaled with dimension as the source, and the baseline node goes through
        // baselineDimension.
        ConstraintWidget current = this.widget;
        ConstraintAnchor[] anchors = current.listAnchors;
        ConstraintAnchor topAnchor = anchors[2];
        ConstraintAnchor topTarget = topAnchor.target;
        // Both targets outside a chain: start and end get no offsets here. Instead, this run
        // becomes a dependency of each target and runType is set to 4.
        if (topTarget != null && anchors[3].target != null) {
            if (current.isInVerticalChain()) {
                start.margin = this.widget.listAnchors[2].getMargin();
                end.margin = -this.widget.listAnchors[3].getMargin();
            } else {
                DependencyNode startTarget = WidgetRun.getTarget(this.widget.listAnchors[2]);
                DependencyNode endTarget = WidgetRun.getTarget(this.widget.listAnchors[3]);
                if (startTarget != null) {
                    startTarget.addDependency(this);
                }
                if (endTarget != null) {
                    endTarget.addDependency(this);
                }
                this.runType = 4;
            }
            if (this.widget.hasBaseline) {
                addTargetScaled(baseline, start, 1, this.baselineDimension);
            }
        } else if (topTarget != null) {
            DependencyNode startTarget = WidgetRun.getTarget(topAnchor);
            if (startTarget != null) {
                WidgetRun.addTarget(start, startTarget, this.widget.listAnchors[2].getMargin());
                // end is linked to start through dimension with factor 1, so its offset is the
                // height once that is known. Factor -1 elsewhere places start that far above end.
                addTargetScaled(end, start, 1, dimension);
                if (this.widget.hasBaseline) {
                    addTargetScaled(baseline, start, 1, this.baselineDimension);
                }
                // With behaviour 3 on both axes and a positive ratio, this height waits on the
                // horizontal dimension, and this run becomes the dimension's updateDelegate.
                if (this.dimensionBehavior == 3) {
                    ConstraintWidget constraintWidget = this.widget;
                    if (constraintWidget.dimensionRatio > 0.0f) {
                        WidgetRun horizontalRun = constraintWidget.horizontalRun;
                        if (horizontalRun.dimensionBehavior == 3) {
                            horizontalRun.dimension.dependencies.add(dimension);
                            dimensionTargets.add(this.widget.horizontalRun.dimension);
                            dimension.updateDelegate = this;
                        }
                    }
                }
            }
        } else {
            ConstraintAnchor bottomAnchor = anchors[3];
            if (bottomAnchor.target != null) {
                DependencyNode endTarget = WidgetRun.getTarget(bottomAnchor);
                if (endTarget != null) {
                    WidgetRun.addTarget(end, endTarget, -this.widget.listAnchors[3].getMargin());
                    addTargetScaled(start, end, -1, dimension);
                    if (this.widget.hasBaseline) {
                        addTargetScaled(baseline, start, 1, this.baselineDimension);
                    }
                }
            } else {
                ConstraintAnchor baselineAnchor = anchors[4];
                if (baselineAnchor.target != null) {
                    DependencyNode baselineTarget = WidgetRun.getTarget(baselineAnchor);
                    if (baselineTarget != null) {
                        WidgetRun.addTarget(baseline, baselineTarget, 0);
                        addTargetScaled(start, baseline, -1, this.baselineDimension);
                        addTargetScaled(end, start, 1, dimension);
                    }
                } else if (!(current instanceof HelperWidget)) {
                    ConstraintWidget parent = current.parent;
                    if (parent != null) {
                        WidgetRun.addTarget(start, parent.verticalRun.start, current.getY());
                        addTargetScaled(end, start, 1, dimension);
                        if (this.widget.hasBaseline) {
                            addTargetScaled(baseline, start, 1, this.baselineDimension);
                        }
                        if (this.dimensionBehavior == 3) {
                            ConstraintWidget constraintWidget = this.widget;
                            if (constraintWidget.dimensionRatio > 0.0f) {
                                WidgetRun horizontalRun = constraintWidget.horizontalRun;
                                if (horizontalRun.dimensionBehavior == 3) {
                                    horizontalRun.dimension.dependencies.add(dimension);
                                    dimensionTargets.add(this.widget.horizontalRun.dimension);
                                    dimension.updateDelegate = this;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Nothing to wait for: the dimension can be solved right away
        if (dimensionTargets.size() == 0) {
            // Paths that returned early, such as the behaviour 4 parent case or the measured
            // fixed-offset wiring, never reach this line.
            dimension.readyToSolve = true;
        }
    }

    @Override
    public final void applyToWidget() {
        DependencyNode start = this.start;
        if (start.resolved) {
            // Only the top is written back. An unresolved start leaves positionY unchanged.
            this.widget.positionY = start.value;
        }
    }

    @Override
    public final void reset() {
        // Unlike resetResolution, this also drops runGroup and resets dimension fully.
        this.runGroup = null;
        this.start.reset();
        this.end.reset();
        this.baseline.reset();
        this.dimension.reset();
        this.resolved = false;
    }

    /**
     * Only behaviour 3 with a nonzero matchConstraintDefaultHeight opts out of wrap computation.
     */
    @Override
    public final boolean canSkipMeasure() {
        return this.dimensionBehavior != 3 || this.widget.matchConstraintDefaultHeight == 0;
    }

    /**
     * Unlike reset, this keeps runGroup and only marks dimension unresolved without clearing it.
     * start, end and baseline are emptied and marked unresolved.
     */
    public final void resetResolution() {
        this.resolved = false;
        DependencyNode start = this.start;
        start.reset();
        start.resolved = false;
        DependencyNode end = this.end;
        end.reset();
        end.resolved = false;
        DependencyNode baseline = this.baseline;
        baseline.reset();
        baseline.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final String toString() {
        // Labels the run with the widget's debugName.
        return "VerticalRun " + this.widget.debugName;
    }
}
