/*
 * Checks that a gradient element accepts only stop children, and that a back callback builds its
 * action lazily, once, on the first press.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SvgAndBackTest {
    @Test
    public void gradientTakesOnlyStops() throws SvgParseException {
        GradientElement gradient = new GradientElement() {};
        gradient.addChild(new GradientStop());
        assertEquals(1, gradient.getChildren().size());
        // getChildren returns the live children list, not a copy.
        assertSame(gradient.children, gradient.getChildren());
        SvgObject other = new SvgObject();
        try {
            gradient.addChild(other);
            throw new AssertionError("a non-stop child was accepted");
        } catch (SvgParseException expected) {
            assertEquals("Gradient elements cannot contain " + other + " elements.", expected.getMessage());
        }
        // The rejected child was not added, so the count stays at 1.
        assertEquals(1, gradient.getChildren().size());
    }

    @Test
    public void backCallbackCreatesItsActionOnceOnFirstBack() {
        int[] created = new int[1];
        int[] ran = new int[1];
        // The outer lambda counts how often the action is built; the action it returns counts how
        // often it runs.
        LazyValue lazy = new LazyValue(() -> {
            created[0]++;
            return (kotlin.jvm.functions.Function0<Object>) () -> ran[0]++;
        });
        LazyCallback callback = new LazyCallback(true, lazy);
        // Constructing the callback does not build the action.
        assertEquals(0, created[0]);
        callback.handleOnBackPressed();
        callback.handleOnBackPressed();
        assertEquals(1, created[0]);
        assertEquals(2, ran[0]);
    }
}
