/*
 * Robolectric tests for small view helpers: a fade animation that sets a spinner's alpha, a
 * listener that moves a sheet controller to its end state when its animator finishes, and static
 * wrappers over the platform WindowInsets calls. The sheet() helper builds a controller whose
 * dialog, callback and finishTransition only append names to the shared calls list, so a test can
 * assert which side effects ran and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty list, shared
     * by every controller it builds.
     */
    private final List<String> calls = new ArrayList<>();
    private final AnimatorSet set = new AnimatorSet();

    @Test
    public void fadeAnimationMovesTheSpinnerAlphaLinearly() {
        Owner owner = new Owner();
        // Linear from 255 to 0 at time 0.25 gives 255 - 0.25 * 255 = 191.25, which is expected as
        // 191.
        new FadeAnimation(owner, 255, 0).applyTransformation(0.25f, new Transformation());
        assertEquals(191, owner.progress.getAlpha());
    }

    private SheetController sheet(SheetState state, View sheetView) {
        SheetController c = new SheetController() {
            @Override
            public void finishTransition() {
                calls.add("finish");
            }
        };
        c.host = new SheetHost();
        c.host.animating = true;
        c.animator = set;
        c.state = state;
        c.sheetView = sheetView;
        c.callback = new SheetCallback() {
            @Override
            public void onPresented() {
                calls.add("presented");
            }

            @Override
            public void onDismissed() {
                calls.add("dismissed");
            }
        };
        c.dialog = new SheetDialog(context) {
            @Override
            public void dismiss() {
                calls.add("dialog.dismiss");
            }
        };
        return c;
    }

    @Test
    public void showEndPresentsOnlyAPresentingSheet() {
        SheetController c = sheet(SheetState.PRESENTING, null);
        // This listener is tied to set, the same animator the controller holds, so the presenting
        // sheet is finished.
        new SheetAnimatorListener(c, set, 0).onAnimationEnd(set);
        assertFalse(c.host.animating);
        assertNull(c.animator);
        assertEquals(SheetState.PRESENTED, c.state);
        SheetController dismissing = sheet(SheetState.DISMISSING, null);
        // This listener is tied to a fresh AnimatorSet, not the controller's own, so animator and
        // state stay put; only host.animating is cleared.
        new SheetAnimatorListener(dismissing, new AnimatorSet(), 0).onAnimationEnd(set);
        assertFalse(dismissing.host.animating);
        assertSame(set, dismissing.animator);
        assertEquals(SheetState.DISMISSING, dismissing.state);
        // Two entries across both controllers: the presenting sheet's callback, then one
        // finishTransition.
        assertEquals(Arrays.asList("presented", "finish"), calls);
    }

    @Test
    public void dismissEndMovesTheSheetBelowItsParentAndHidesIt() {
        FrameLayout parent = new FrameLayout(context);
        View view = new View(context);
        parent.addView(view);
        parent.layout(0, 0, 400, 800);
        view.layout(0, 300, 400, 500);
        SheetController c = sheet(SheetState.DISMISSING, view);
        new SheetAnimatorListener(c, set, 1).onAnimationEnd(set);
        // The view ends at the parent's height, 800, just below the parent.
        assertEquals(800, view.getTop());
        // 5 is Material's STATE_HIDDEN.
        assertEquals(5, BottomSheetBehavior.from(view).state);
        assertEquals(SheetState.DISMISSED, c.state);
        assertNull(c.animator);
        // On dismiss, the dialog is dismissed before the callback hears of it, and the transition
        // finishes last.
        assertEquals(Arrays.asList("dialog.dismiss", "dismissed", "finish"), calls);
        View alone = new View(context);
        alone.layout(0, 0, 100, 200);
        // A sheet view with no parent, 200 high and already DISMISSED, is still moved down: its
        // top becomes 200, its own height here.
        new SheetAnimatorListener(sheet(SheetState.DISMISSED, alone), set, 1).onAnimationEnd(set);
        assertEquals(200, alone.getTop());
        try {
            // A null animator must end in NullPointerException rather than be treated as a
            // mismatch.
            new SheetAnimatorListener(c, set, 1).onAnimationEnd(null);
            throw new AssertionError("a null animator was accepted");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void insetsWrappersBuildAndControlTheBars() {
        // The wrapper keeps the type mask and duration as given, with a null interpolator.
        WindowInsetsAnimation ime = WindowInsetsApi.createAnimation(WindowInsets.Type.ime(), null, 250);
        assertEquals(WindowInsets.Type.ime(), ime.getTypeMask());
        assertEquals(250, ime.getDurationMillis());
        assertEquals(600, WindowInsetsApi.createBounds(Insets.NONE, Insets.of(0, 0, 0, 600)).getUpperBound().bottom);
        WindowInsets.Builder builder = new WindowInsets.Builder();
        WindowInsetsApi.setInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        assertEquals(24, builder.build().getInsets(WindowInsets.Type.statusBars()).top);
        WindowInsetsController bars = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getInsetsController();
        WindowInsetsApi.setTransientBehavior(bars);
        // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
        assertEquals(2, bars.getSystemBarsBehavior());
        // 8 and 16 are the light status-bar and light navigation-bar appearance flags. Both are
        // set first so that clearing one can be seen to leave the other.
        bars.setSystemBarsAppearance(8 | 16, 8 | 16);
        WindowInsetsApi.clearAppearance(bars, 8);
        assertEquals(16, bars.getSystemBarsAppearance());
        WindowInsetsApi.clearAllAppearance(bars);
        assertEquals(0, bars.getSystemBarsAppearance());
    }
}
