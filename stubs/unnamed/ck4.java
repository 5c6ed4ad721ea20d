// Stand-in for Compose's draw-scope restore: restores the canvas and sets the size back.
package unnamed;

public final class ck4 {
    public static void s(yc1 context, long size) {
        context.r().restore();
        context.size = size;
    }
}
