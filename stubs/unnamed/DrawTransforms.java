// Stand-in for Compose's draw-scope restore: restores the canvas and sets the size back.
package unnamed;

public final class DrawTransforms {
    public static void restore(DrawContext context, long size) {
        context.getCanvas().restore();
        context.size = size;
    }
}
