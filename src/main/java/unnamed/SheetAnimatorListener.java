package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Action 0 finishes a show animation; any other value finishes a dismiss animation.
 */
public final class SheetAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final SheetController controller;
    public final AnimatorSet animatorSet;

    public SheetAnimatorListener(SheetController sheetController, AnimatorSet animatorSet, int i) {
        super();
        this.action = i;
        this.controller = sheetController;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.action;
        AnimatorSet animatorSet = this.animatorSet;
        SheetController t = this.controller;
        View view = null;
        // Throws NullPointerException for a null animator.
        animator.getClass();
        switch (i) {
            case 0:
                ((SheetHost) t.host).animating = false;
                // Clears the controller's animator only if it is still this set, so a newer one is
                // left in place.
                if (Equality.areEqual((AnimatorSet) t.animator, animatorSet)) {
                    t.animator = null;
                }
                // The state moves and the callback fires only if the state is still PRESENTING.
                if ((SheetState) t.state == SheetState.PRESENTING) {
                    t.state = SheetState.PRESENTED;
                    SheetCallback callback = (SheetCallback) t.callback;
                    if (callback != null) {
                        callback.onPresented();
                    }
                    t.finishTransition();
                }
                return;
            default:
                ((SheetHost) t.host).animating = false;
                if (Equality.areEqual((AnimatorSet) t.animator, animatorSet)) {
                    t.animator = null;
                }
                View sheetView = (View) t.sheetView;
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                ViewParent parent = sheetView.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                }
                // Moves the sheet so its top sits at the parent's bottom: parent height 800 and
                // top 300 give an offset of 500. Without a View parent, the sheet's own height is
                // used.
                sheetView.offsetTopAndBottom((view != null ? view.getHeight() : sheetView.getHeight()) - sheetView.getTop());
                behavior.setState(5);
                ((BottomSheetDialog) t.dialog).dismiss();
                // The same guard applies, for DISMISSING.
                if ((SheetState) t.state == SheetState.DISMISSING) {
                    t.state = SheetState.DISMISSED;
                    SheetCallback callback = (SheetCallback) t.callback;
                    if (callback != null) {
                        callback.onDismissed();
                    }
                    t.finishTransition();
                }
                return;
        }
    }
}
