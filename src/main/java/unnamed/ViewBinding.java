/*
 * Abstract base holding layout info and a renderer, with subclasses supplying describe().
 */
package unnamed;

public abstract class ViewBinding {
    public abstract String describe();

    public LayoutInfo layoutInfo;

    public ViewRenderer renderer;
}
