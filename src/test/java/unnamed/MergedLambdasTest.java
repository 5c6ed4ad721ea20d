/*
 * Tests TaggedLambda, which picks its behavior from the integer tag passed with its captured
 * value. The tags cover equality checks, placement, alpha, an Oklab converter, completion, cache
 * error and cancel hooks, and a clipped layer draw. The file also covers PathDrawer's keyline
 * lists in both orders and LazyCompositeProvider, whose insets are made on first use.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import kotlin.LazyKt;
import org.junit.Test;

public class MergedLambdasTest {
    @Test
    public void equalityPlacementAndAlphaKinds() {
        // Tag 0 is true when the argument equals the captured value. Tag 3 is true when the
        // argument differs from the holder's current state.
        assertEquals(true, new TaggedLambda(0, "x").invoke("x"));
        assertEquals(false, new TaggedLambda(0, "x").invoke("y"));
        StateHolder holder = new StateHolder();
        holder.state = () -> "a";
        assertEquals(false, new TaggedLambda(3, holder).invoke("a"));
        assertEquals(true, new TaggedLambda(3, holder).invoke("b"));
        Placeable p1 = new Placeable(), p2 = new Placeable();
        p2.x = 4;
        // Tag 1 places every placeable, moving p2 from x 4 to 0.
        new TaggedLambda(1, new ArrayList<>(Arrays.asList(p1, p2))).invoke(new PlacementScope());
        assertTrue(p1.placed && p2.placed && p2.x == 0);
        GraphicsLayerScope layer = new GraphicsLayerScope();
        new TaggedLambda(4, (ReadableState) () -> 0.25f).invoke(layer);
        assertEquals(0.25f, layer.alpha, 0f);
    }

    @Test
    public void colorConverterClampsOklab() {
        // Tag 2 clamps the vector into an Oklab color: 2 becomes alpha 1, -0.9 becomes -0.5, and
        // 0.25 and 0.3 stay as they are.
        Color same = (Color) new TaggedLambda(2, ColorSpaces.Oklab).invoke(new AnimationVector4D(2f, 0.25f, -0.9f, 0.3f));
        assertEquals(ColorKt.Color(0.25f, -0.5f, 0.3f, 1f, ColorSpaces.Oklab), same.value);
    }

    @Test
    public void completionAndCacheHooks() {
        ResourceOwner owner = new ResourceOwner();
        owner.job = new JobSupport();
        int[] closed = {0};
        owner.resource = LazyKt.lazy(() -> (CloseableResource) () -> closed[0]++);
        IOException failure = new IOException();
        // The failure does not close the lazy resource while it has not been made. Once getValue
        // makes it, invoking with null closes it once. The job ends with a single
        // CompletedExceptionally state whose cause is the failure.
        new TaggedLambda(5, owner).invoke(failure);
        assertEquals(0, closed[0]);
        owner.resource.getValue();
        new TaggedLambda(5, owner).invoke(null);
        assertEquals(1, closed[0]);
        assertEquals(1, owner.job.states.size());
        assertSame(failure, ((CompletedExceptionally) owner.job.states.get(0)).cause);

        DiskLruCache cache = new DiskLruCache();
        Editor editor = new Editor();
        editor.cache = cache;
        // An IOException detaches the editor under tag 6 and marks the cache with journal errors
        // under tag 7; tag 9 cancels the future.
        new TaggedLambda(6, editor).invoke(new IOException());
        assertTrue(editor.detached);
        new TaggedLambda(7, cache).invoke(new IOException());
        assertTrue(cache.hasJournalErrors);
        CompletableFuture<Object> future = new CompletableFuture<>();
        new TaggedLambda(9, future).invoke("x");
        assertTrue(future.isCancelled());
    }

    @Test
    public void layerDrawClipsOnlyWhenClippingWithAPath() {
        GraphicsLayer layer = new GraphicsLayer();
        DrawScope scope = new DrawScope();
        DrawContext ctx = scope.drawContext;
        ctx.transform = new DrawTransform();
        ((DrawTransform) ctx.transform).drawContext = ctx;
        ctx.size = 42L;
        // Without a path clip, tag 8 draws nothing on the canvas. With clip and usePathForClip
        // set, it saves, clips to the outline path and restores around two draws, and the size is
        // left at 42.
        new TaggedLambda(8, layer).invoke(scope);
        assertTrue(ctx.canvas.log.isEmpty());
        layer.outlinePath = new AndroidPath();
        layer.usePathForClip = layer.clip = true;
        new TaggedLambda(8, layer).invoke(scope);
        assertEquals(Arrays.asList("save", layer.outlinePath, "restore"), ctx.canvas.log);
        assertEquals(2, layer.drawn.size());
        assertEquals(42L, ctx.size);
    }

    @Test
    public void keylineListLambdaAddsKeylinesInBothOrders() {
        Arrangement arrangement = new Arrangement(1f, 5, 2f, 2, 3f, 1);
        KeylineListScope points = new KeylineListScope();
        // Mode 0 lists ten keylines with the two outer ones as anchors. Mode 1 gives the mirrored
        // nine-entry order, with the middle sizes reversed.
        new PathDrawer(0f, arrangement, 9f, 0).invoke(points);
        assertEquals(Arrays.asList(0f, 3f, 2f, 2f, 1f, 1f, 1f, 1f, 1f, 9f), points.sizes);
        assertEquals(Arrays.asList(true, false, false, false, false, false, false, false, false, true), points.anchors);
        KeylineListScope mirrored = new KeylineListScope();
        new PathDrawer(0f, arrangement, 9f, 1).invoke(mirrored);
        assertEquals(Arrays.asList(0f, 1f, 1f, 2f, 3f, 2f, 1f, 1f, 9f), mirrored.sizes);
    }

    @Test
    public void lazyWindowInsetsMakesItsInsetsOnce() {
        // Building the provider makes no insets; the first accessor makes them, and all four
        // accessors share that single instance.
        int before = InsetsFactory.made;
        LazyCompositeProvider provider = new LazyCompositeProvider();
        assertEquals(before, InsetsFactory.made);
        DensityScope density = dp -> (int) dp;
        assertEquals(0, provider.c(density) + provider.b(density, null) + provider.a(density) + provider.d(density, null));
        assertEquals(before + 1, InsetsFactory.made);
    }
}
