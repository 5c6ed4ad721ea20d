/*
 * Holds the attributes shared by gradient elements together with their child list. addChild
 * appends GradientStop nodes and throws SvgParseException for any other node, leaving children
 * unchanged.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for SVG gradient elements.
 */
public abstract class GradientElement extends SvgElement implements SvgContainer {
    public Boolean boundingBoxUnits;
    public Matrix gradientTransform;
    public int spreadMethod;
    public String href;

    public List children = new ArrayList<>();


    /**
     * Returns the stored list object itself, so callers see, and can change, the same stops.
     */
    @Override
    public final List getChildren() {
        return children;
    }


    @Override
    public final void addChild(SvgObject node) throws SvgParseException
    {
        if (node instanceof GradientStop)
        {
            children.add(node);
        }
        else
        {
            throw new SvgParseException("Gradient elements cannot contain " + node + " elements.");
        }
    }
}
