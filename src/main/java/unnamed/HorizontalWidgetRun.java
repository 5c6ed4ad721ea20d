/*
 * Lays out one widget along the horizontal axis as three dependency nodes: start, end and
 * dimension. apply() runs first. It resolves the width when it is already known and links start
 * and end to the nodes of the anchors' targets or of the parent. It uses fixed offsets when the
 * width is known, and addTargetScaled or a dependency on the run itself when it is not. update()
 * relies on the targets that apply() added: it fills in widths from a parent percentage or an
 * aspect ratio, then places start and end using the horizontal bias. applyToWidget() copies the
 * resolved start into the widget's x, and reset() or resetResolution() clears the nodes before
 * another pass.
 */
package unnamed;

import java.util.ArrayList;

public final class HorizontalWidgetRun
  extends WidgetRun
{
  /**
   * Scratch pair shared by every instance, since it is static; update() passes it to
   * applyDimensionRatio and reads both slots right away, so its contents only mean something
   * directly after that call.
   */
  public static final int[] resultBuffer = new int[2];
  
  public HorizontalWidgetRun(ConstraintWidget widget)
  {
    super(widget);
  }
  
  /**
   * Fits a width/height pair into buffer[0]/buffer[1] from a horizontal span (right - left) and a
   * vertical span (bottom - top). Side 1 keeps the width and sets height
   * = width * ratio. Side 0 keeps the height and sets width = height * ratio. Any other side
   * except -1 leaves the buffer untouched.
   */
  public static void applyDimensionRatio(int[] buffer, int left, int right, int top, int bottom, float ratio, int side)
  {
    int width = right - left;
    int height = bottom - top;
    if (side != -1)
    {
      if (side != 0)
      {
        if (side != 1) {
          return;
        }
        buffer[0] = width;
        buffer[1] = ((int)(width * ratio + 0.5F));
        return;
      }
      buffer[0] = ((int)(height * ratio + 0.5F));
      buffer[1] = height;
      return;
    }
    // Side -1 tries both fits: keep the full height if the ratio-derived width fits the span, else
    // keep the full width if the derived height fits. A 200x100 span with ratio 2 gives 200x100. A
    // 100x100 span with ratio 2 gives width 200, which is too wide, then height 50, so 100x50.
    // When neither fits, the buffer is left as it was.
    int widthFromHeight = (int)(height * ratio + 0.5F);
    int heightFromWidth = (int)(width / ratio + 0.5F);
    if (widthFromHeight <= width)
    {
      buffer[0] = widthFromHeight;
      buffer[1] = height;
      return;
    }
    if (heightFromWidth <= height)
    {
      buffer[0] = width;
      buffer[1] = heightFromWidth;
    }
  }
  
  @Override
  public final void apply()
  {
    // A widget already measured has a real width, so the dimension node resolves to it before any
    // links are made.
    if (widget.measured) {
      dimension.resolve(widget.getWidth());
    }
    if (!dimension.resolved)
    {
      // The horizontal behavior is copied into the run's dimensionBehavior field, which update()
      // and canSkipMeasure() read later; it is only refreshed while the dimension is unresolved.
      int behavior = widget.dimensionBehaviors[0];
      dimensionBehavior = behavior;
      if (behavior != 3)
      {
        // Behavior 4 under a parent whose own horizontal behavior is 1 or 4 takes the parent's
        // width minus both margins and pins the edges to the parent's edges at those margins;
        // parent width 300 with margins 10 and 20 gives 270. The return skips all further linking.
        if (behavior == 4)
        {
          ConstraintWidget localParent = widget.parent;
          if (localParent != null)
          {
            int parentBehavior = localParent.dimensionBehaviors[0];
            if ((parentBehavior == 1) || (parentBehavior == 4))
            {
              int width = localParent.getWidth() - widget.leftAnchor.getMargin() - widget.rightAnchor.getMargin();
              addTarget(start, localParent.horizontalRun.start, widget.leftAnchor.getMargin());
              addTarget(end, localParent.horizontalRun.end, -widget.rightAnchor.getMargin());
              dimension.resolve(width);
              return;
            }
          }
        }
        // Behavior 1 uses the widget's own width; other behaviors leave the dimension unresolved
        // for the code below.
        if (behavior == 1) {
          dimension.resolve(widget.getWidth());
        }
      }
    }
    else if (dimensionBehavior == 4)
    {
      // With the width already resolved, a stored behavior of 4 still needs its edges tied to the
      // parent's edges, but the width is not recomputed.
      ConstraintWidget localParent = widget.parent;
      if (localParent != null)
      {
        int parentBehavior = localParent.dimensionBehaviors[0];
        if ((parentBehavior == 1) || (parentBehavior == 4))
        {
          addTarget(start, localParent.horizontalRun.start, widget.leftAnchor.getMargin());
          addTarget(end, localParent.horizontalRun.end, -widget.rightAnchor.getMargin());
          return;
        }
      }
    }
    // A known width plus measurement means positions follow from fixed offsets, so plain addTarget()
    // links are enough.
    if ((dimension.resolved) && (widget.measured))
    {
      ConstraintAnchor[] anchors = widget.listAnchors;
      ConstraintAnchor leftAnchor = anchors[0];
      ConstraintAnchor leftTarget = leftAnchor.target;
      // With targets on both sides, a chain member only records its margins, the right one
      // negated, and leaves positioning to the chain. Otherwise each edge is linked to its target
      // and flagged delegateToWidgetRun, since where a fixed-width widget sits between two targets
      // depends on the bias that update() applies.
      if ((leftTarget != null) && (anchors[1].target != null))
      {
        if (widget.isInHorizontalChain())
        {
          start.margin = widget.listAnchors[0].getMargin();
          end.margin = -widget.listAnchors[1].getMargin();
          return;
        }
        DependencyNode startTarget = WidgetRun.getTarget(widget.listAnchors[0]);
        if (startTarget != null) {
          addTarget(start, startTarget, widget.listAnchors[0].getMargin());
        }
        DependencyNode endTarget = WidgetRun.getTarget(widget.listAnchors[1]);
        if (endTarget != null) {
          addTarget(end, endTarget, -widget.listAnchors[1].getMargin());
        }
        start.delegateToWidgetRun = true;
        end.delegateToWidgetRun = true;
        return;
      }
      // Only the left side is anchored: start sits at its target plus the left margin and end at
      // start plus the known width. A left target without a resolvable node links nothing.
      if (leftTarget != null)
      {
        DependencyNode startTarget = WidgetRun.getTarget(leftAnchor);
        if (startTarget != null)
        {
          addTarget(start, startTarget, widget.listAnchors[0].getMargin());
          addTarget(end, start, dimension.value);
          return;
        }
        return;
      }
      ConstraintAnchor rightAnchor = anchors[1];
      // Only the right side is anchored, so the links run backwards: end at its target minus the
      // right margin, start at end minus the width.
      if (rightAnchor.target != null)
      {
        DependencyNode endTarget = WidgetRun.getTarget(rightAnchor);
        if (endTarget != null)
        {
          addTarget(end, endTarget, -widget.listAnchors[1].getMargin());
          addTarget(start, end, -dimension.value);
          return;
        }
        return;
      }
      // No horizontal targets: a non-helper widget with a parent and no target on getAnchor(7) is
      // placed at its x offset from the parent's start; anything else is left unlinked.
      if ((!(widget instanceof HelperWidget)) && (widget.parent != null) && (widget.getAnchor(7).target == null))
      {
        addTarget(start, widget.parent.horizontalRun.start, widget.getX());
        addTarget(end, start, dimension.value);
        return;
      }
      return;
    }
    if (dimensionBehavior == 3)
    {
      // Behavior 3 with an unresolved width gets no fixed offsets; the nodes it waits on are wired
      // here so update() can compute the width later.
      int defaultWidth = widget.matchConstraintDefaultWidth;
      // Default width 2 makes the dimension a dependent of a parent dimension node and of this
      // run's own edges, with delegateToWidgetRun set, so update() can apply
      // matchConstraintPercentWidth once the parent size is known.
      if (defaultWidth == 2)
      {
        ConstraintWidget localParent = widget.parent;
        if (localParent != null)
        {
          DependencyNode parentDimension = localParent.verticalRun.dimension;
          dimension.targets.add(parentDimension);
          parentDimension.dependencies.add(dimension);
          dimension.delegateToWidgetRun = true;
          dimension.dependencies.add(start);
          dimension.dependencies.add(end);
        }
      }
      else if (defaultWidth == 3)
      {
        if (widget.matchConstraintDefaultHeight == 3)
        {
          // both sides are ratio constrained, so this run drives the vertical run as well
          start.updateDelegate = this;
          end.updateDelegate = this;
          // The links between the two dimensions depend on chains. Inside a vertical chain this
          // dimension waits on the vertical dimension and both vertical edges. Inside a horizontal
          // chain the two dimensions wait on each other. Otherwise only the vertical dimension
          // lists this one as a target.
          WidgetRun verticalRun = widget.verticalRun;
          verticalRun.start.updateDelegate = this;
          verticalRun.end.updateDelegate = this;
          dimension.updateDelegate = this;
          if (widget.isInVerticalChain())
          {
            dimension.targets.add(widget.verticalRun.dimension);
            widget.verticalRun.dimension.dependencies.add(dimension);
            widget.verticalRun.dimension.updateDelegate = this;
            dimension.targets.add(widget.verticalRun.start);
            dimension.targets.add(widget.verticalRun.end);
            widget.verticalRun.start.dependencies.add(dimension);
            widget.verticalRun.end.dependencies.add(dimension);
          }
          else if (widget.isInHorizontalChain())
          {
            widget.verticalRun.dimension.targets.add(dimension);
            dimension.dependencies.add(widget.verticalRun.dimension);
          }
          else
          {
            widget.verticalRun.dimension.targets.add(dimension);
          }
        }
        else
        {
          // Only the width follows the ratio: the dimension waits on the vertical dimension and on
          // this run's edges, is listed as a dependency of both vertical edges, and both edges
          // list it as a target.
          DependencyNode verticalDimension = widget.verticalRun.dimension;
          dimension.targets.add(verticalDimension);
          verticalDimension.dependencies.add(dimension);
          widget.verticalRun.start.dependencies.add(dimension);
          widget.verticalRun.end.dependencies.add(dimension);
          dimension.delegateToWidgetRun = true;
          dimension.dependencies.add(start);
          dimension.dependencies.add(end);
          start.targets.add(dimension);
          end.targets.add(dimension);
        }
      }
    }
    // The width is still unknown here, so the opposite edge is tied to the dimension through
    // addTargetScaled rather than a fixed offset.
    ConstraintAnchor[] anchors = widget.listAnchors;
    ConstraintAnchor leftAnchor = anchors[0];
    ConstraintAnchor leftTarget = leftAnchor.target;
    // Both sides anchored with an unknown width: a chain member again keeps only its margins.
    // Otherwise the run registers itself on both target nodes and sets runType to 4, which
    // update() reads through EnumOrdinals.ordinal to choose between its main path and
    // alignAnchors.
    if ((leftTarget != null) && (anchors[1].target != null))
    {
      if (widget.isInHorizontalChain())
      {
        start.margin = widget.listAnchors[0].getMargin();
        end.margin = -widget.listAnchors[1].getMargin();
        return;
      }
      DependencyNode startTarget = WidgetRun.getTarget(widget.listAnchors[0]);
      DependencyNode endTarget = WidgetRun.getTarget(widget.listAnchors[1]);
      if (startTarget != null) {
        startTarget.addDependency(this);
      }
      if (endTarget != null) {
        endTarget.addDependency(this);
      }
      runType = 4;
      return;
    }
    if (leftTarget != null)
    {
      DependencyNode startTarget = WidgetRun.getTarget(leftAnchor);
      if (startTarget != null)
      {
        addTarget(start, startTarget, widget.listAnchors[0].getMargin());
        // addTargetScaled with factor 1 and the dimension node places end one width after start,
        // even though the width is only known later.
        addTargetScaled(end, start, 1, dimension);
        return;
      }
    }
    else
    {
      ConstraintAnchor rightAnchor = anchors[1];
      if (rightAnchor.target != null)
      {
        DependencyNode endTarget = WidgetRun.getTarget(rightAnchor);
        if (endTarget != null)
        {
          addTarget(end, endTarget, -widget.listAnchors[1].getMargin());
          // Factor -1 places start one width before end.
          addTargetScaled(start, end, -1, dimension);
          return;
        }
      }
      else if (!(widget instanceof HelperWidget))
      {
        // No anchors at all: a non-helper widget with a parent starts at its x offset inside the
        // parent, and end follows one width later.
        ConstraintWidget localParent = widget.parent;
        if (localParent != null)
        {
          addTarget(start, localParent.horizontalRun.start, widget.getX());
          addTargetScaled(end, start, 1, dimension);
        }
      }
    }
  }
  
  @Override
  public final void applyToWidget()
  {
    // Only x is written; the width held by the dimension node is not copied back here.
    if (start.resolved) {
      widget.x = start.value;
    }
  }
  
  @Override
  public final boolean canSkipMeasure()
  {
    // Measurement can be skipped unless the behavior is 3 with a nonzero
    // matchConstraintDefaultWidth, the cases that update() must still size.
    return (dimensionBehavior != 3) || (widget.matchConstraintDefaultWidth == 0);
  }
  
  @Override
  public final void reset()
  {
    // A full reset also drops the run group and the run's resolved flag.
    runGroup = null;
    start.reset();
    end.reset();
    dimension.reset();
    resolved = false;
  }
  
  /**
   * Unlike reset(), keeps runGroup and does not call dimension.reset(); the dimension only loses
   * its resolved flag, and the edges have their resolved flags cleared explicitly after their
   * reset.
   */
  public final void resetResolution()
  {
    resolved = false;
    start.reset();
    start.resolved = false;
    end.reset();
    end.resolved = false;
    dimension.resolved = false;
  }
  
  @Override
  public final String toString()
  {
    return "HorizontalRun " + widget.debugName;
  }
  
  @Override
  public final void update(Solver from)
  {
    // Unless runType's ordinal is 3, the run computes its own width and edges; when it is 3, it
    // only aligns the left and right anchors.
    if (EnumOrdinals.ordinal(runType) != 3)
    {
      // Widths are only derived here for behavior 3 when apply() could not resolve them.
      if ((!dimension.resolved) && (dimensionBehavior == 3))
      {
        int defaultWidth = widget.matchConstraintDefaultWidth;
        if (defaultWidth == 2)
        {
          // percentage of the parent's width
          ConstraintWidget localParent = widget.parent;
          if (localParent != null)
          {
            DependencyNode parentDimension = localParent.horizontalRun.dimension;
            // Waits until the parent's horizontal dimension is resolved; parent 400 with percent
            // 0.25 gives 400 * 0.25 + 0.5, truncated to 100.
            if (parentDimension.resolved)
            {
              float percent = widget.matchConstraintPercentWidth;
              dimension.resolve((int)(parentDimension.value * percent + 0.5F));
            }
          }
        }
        else if (defaultWidth == 3)
        {
          int defaultHeight = widget.matchConstraintDefaultHeight;
          // The height is not itself ratio-driven here, so the width comes from the vertical
          // dimension. Height 100 with ratio 2 gives 200 on side 0 or -1 and 50 on side 1; any
          // other side gives 0.
          if ((defaultHeight != 0) && (defaultHeight != 3))
          {
            int side = widget.dimensionRatioSide;
            int size;
            if (side != -1)
            {
              if (side == 0) {
                size = (int)(widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5F);
              } else if (side != 1) {
                size = 0;
              } else {
                size = (int)(widget.verticalRun.dimension.value / widget.dimensionRatio + 0.5F);
              }
            }
            else
            {
              size = (int)(widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5F);
            }
            dimension.resolve(size);
          }
          else
          {
            // The height is also ratio-driven or has default 0, so which sizes are fixed is
            // decided by which of the four anchors have targets.
            WidgetRun verticalRun = widget.verticalRun;
            DependencyNode verticalStart = verticalRun.start;
            DependencyNode verticalEnd = verticalRun.end;
            boolean hasLeft = widget.leftAnchor.target != null;
            boolean hasTop = widget.topAnchor.target != null;
            boolean hasRight = widget.rightAnchor.target != null;
            boolean hasBottom = widget.bottomAnchor.target != null;
            int side = widget.dimensionRatioSide;
            // With all four anchors targeted, the ratio fit is attempted from whichever axis is
            // resolved, and finally from the targets of all four edges once each is readyToSolve.
            // Spans of 300 by 100 with ratio 2 and side -1 give width 200 and height 100.
            if ((hasLeft) && (hasTop) && (hasRight) && (hasBottom))
            {
              float ratio = widget.dimensionRatio;
              ArrayList verticalStartTargets = verticalStart.targets;
              int[] buffer = resultBuffer;
              // Vertical edges resolved: the vertical span comes from their values and the
              // horizontal span from the edges' first targets plus margins; this branch returns
              // whether or not it could solve.
              if ((verticalStart.resolved) && (verticalEnd.resolved))
              {
                if ((start.readyToSolve) && (end.readyToSolve))
                {
                  applyDimensionRatio(buffer, ((DependencyNode)start.targets.get(0)).value + start.margin, ((DependencyNode)end.targets.get(0)).value - end.margin, verticalStart.value + verticalStart.margin, verticalEnd.value - verticalEnd.margin, ratio, side);
                  dimension.resolve(buffer[0]);
                  widget.verticalRun.dimension.resolve(buffer[1]);
                  return;
                }
                return;
              }
              // Horizontal edges resolved: the roles swap. This branch does not return, so the
              // all-targets computation below may resolve the nodes again.
              if ((start.resolved) && (end.resolved))
              {
                if ((!verticalStart.readyToSolve) || (!verticalEnd.readyToSolve)) {
                  return;
                }
                applyDimensionRatio(buffer, start.value + start.margin, end.value - end.margin, ((DependencyNode)verticalStartTargets.get(0)).value + verticalStart.margin, ((DependencyNode)verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio, side);
                dimension.resolve(buffer[0]);
                widget.verticalRun.dimension.resolve(buffer[1]);
              }
              if ((!start.readyToSolve) || (!end.readyToSolve) || (!verticalStart.readyToSolve) || (!verticalEnd.readyToSolve)) {
                return;
              }
              applyDimensionRatio(buffer, ((DependencyNode)start.targets.get(0)).value + start.margin, ((DependencyNode)end.targets.get(0)).value - end.margin, ((DependencyNode)verticalStartTargets.get(0)).value + verticalStart.margin, ((DependencyNode)verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio, side);
              dimension.resolve(buffer[0]);
              widget.verticalRun.dimension.resolve(buffer[1]);
            }
            else if ((hasLeft) && (hasRight))
            {
              // Left and right only: the horizontal span fixes the width through limitDimension,
              // then the height follows the ratio. Side 1 divides: span 300 with ratio 2 gives
              // height 150, and if limitDimension changes the height to 100, the width becomes
              // 200. Sides 0 and -1 multiply instead, and any other side resolves nothing.
              if ((!start.readyToSolve) || (!end.readyToSolve)) {
                return;
              }
              float ratio = widget.dimensionRatio;
              int startPos = ((DependencyNode)start.targets.get(0)).value + start.margin;
              int endPos = ((DependencyNode)end.targets.get(0)).value - end.margin;
              if ((side != -1) && (side != 0))
              {
                if (side == 1)
                {
                  int width = limitDimension(endPos - startPos, 0);
                  int height = (int)(width / ratio + 0.5F);
                  int limitedHeight = limitDimension(height, 1);
                  dimension.resolve(height != limitedHeight ? (int)(limitedHeight * ratio + 0.5F) : width);
                  widget.verticalRun.dimension.resolve(limitedHeight);
                }
              }
              else
              {
                int width = limitDimension(endPos - startPos, 0);
                int height = (int)(width * ratio + 0.5F);
                int limitedHeight = limitDimension(height, 1);
                dimension.resolve(height != limitedHeight ? (int)(limitedHeight / ratio + 0.5F) : width);
                widget.verticalRun.dimension.resolve(limitedHeight);
              }
            }
            else if ((hasTop) && (hasBottom))
            {
              // Top and bottom only: the vertical span fixes the height and the width follows,
              // multiplied by the ratio for side 0 and divided for sides -1 and 1. If
              // limitDimension changes the width, the height is recomputed from it. Height 100,
              // ratio 2, side 0 gives width 200. Other sides resolve nothing.
              if ((!verticalStart.readyToSolve) || (!verticalEnd.readyToSolve)) {
                return;
              }
              float ratio = widget.dimensionRatio;
              int startPos = ((DependencyNode)verticalStart.targets.get(0)).value + verticalStart.margin;
              int endPos = ((DependencyNode)verticalEnd.targets.get(0)).value - verticalEnd.margin;
              if (side == 0)
              {
                int height = limitDimension(endPos - startPos, 1);
                int width = (int)(height * ratio + 0.5F);
                int limitedWidth = limitDimension(width, 0);
                int finalHeight = width != limitedWidth ? (int)(limitedWidth / ratio + 0.5F) : height;
                dimension.resolve(limitedWidth);
                widget.verticalRun.dimension.resolve(finalHeight);
              }
              else if ((side == -1) || (side == 1))
              {
                int height = limitDimension(endPos - startPos, 1);
                int width = (int)(height / ratio + 0.5F);
                int limitedWidth = limitDimension(width, 0);
                int finalHeight = width != limitedWidth ? (int)(limitedWidth * ratio + 0.5F) : height;
                dimension.resolve(limitedWidth);
                widget.verticalRun.dimension.resolve(finalHeight);
              }
            }
          }
        }
      }
      // Edge placement needs both edges readyToSolve and something still unresolved; their first
      // targets hold the reference positions.
      if (start.readyToSolve)
      {
        ArrayList startTargets = start.targets;
        if (end.readyToSolve)
        {
          ArrayList endTargets = end.targets;
          if ((!start.resolved) || (!end.resolved) || (!dimension.resolved))
          {
            // Behavior 3 with default width 0 outside a chain simply fills the span: start target
            // 0 with margin 10 and end target 300 with margin -10 give start 10, end 290 and width
            // 280.
            if ((!dimension.resolved) && (dimensionBehavior == 3) && (widget.matchConstraintDefaultWidth == 0) && (!widget.isInHorizontalChain()))
            {
              DependencyNode startTarget = (DependencyNode)startTargets.get(0);
              DependencyNode endTarget = (DependencyNode)endTargets.get(0);
              int startPos = startTarget.value + start.margin;
              int endPos = endTarget.value + end.margin;
              start.resolve(startPos);
              end.resolve(endPos);
              dimension.resolve(endPos - startPos);
              return;
            }
            // With matchConstraintsType 1 the width is the span capped by dimension.wrapValue,
            // raised to matchConstraintMinWidth and capped by a positive matchConstraintMaxWidth:
            // span 300, wrap 180, min 50, max 150 gives 150.
            if ((!dimension.resolved) && (dimensionBehavior == 3) && (matchConstraintsType == 1) && (startTargets.size() > 0) && (endTargets.size() > 0))
            {
              DependencyNode startTarget = (DependencyNode)startTargets.get(0);
              DependencyNode endTarget = (DependencyNode)endTargets.get(0);
              int startPos = startTarget.value + start.margin;
              int available = Math.min(endTarget.value + end.margin - startPos, dimension.wrapValue);
              int maxWidth = widget.matchConstraintMaxWidth;
              int width = Math.max(widget.matchConstraintMinWidth, available);
              dimension.resolve(maxWidth > 0 ? Math.min(maxWidth, width) : width);
            }
            // A resolved width is placed inside the span by horizontalBiasPercent: start 0, end
            // 300, width 100 and bias 0.3 give start 60 and end 160. When both edges share one
            // target node, margins are dropped and the bias is forced to 0.5.
            if (dimension.resolved)
            {
              DependencyNode startTarget = (DependencyNode)startTargets.get(0);
              DependencyNode endTarget = (DependencyNode)endTargets.get(0);
              int startPos = startTarget.value;
              int startWithMargin = start.margin + startPos;
              int endPos = endTarget.value;
              int endWithMargin = end.margin + endPos;
              float bias = widget.horizontalBiasPercent;
              if (startTarget == endTarget)
              {
                bias = 0.5F;
              }
              else
              {
                startPos = startWithMargin;
                endPos = endWithMargin;
              }
              start.resolve((int)((endPos - startPos - dimension.value) * bias + (startPos + 0.5F)));
              end.resolve(start.value + dimension.value);
            }
          }
        }
      }
      return;
    }
    alignAnchors(widget.leftAnchor, widget.rightAnchor, 0);
  }
}
