/*
 * Finishes a sheet transition when its AnimatorSet ends. Action 0 completes presenting, and any
 * other action completes dismissing by moving the sheet below its parent, hiding it through
 * BottomSheetBehavior and dismissing the dialog. Both paths clear the controller's animating flag.
 * They fire the callback and finishTransition only if the controller is still in the matching
 * in-progress state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final SheetController controller;
    public final AnimatorSet animatorSet;

    public SheetAnimatorListener(SheetController sheetController, AnimatorSet animatorSet, int action) {
        super();
        this.action = action;
        this.controller = sheetController;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int action = this.action;
        AnimatorSet animatorSet = this.animatorSet;
        SheetController controller = this.controller;
        View parentView = null;
        // Throws NullPointerException right away if animator is null.
        animator.getClass();
        switch (action) {
            case 0:
                controller.host.animating = false;
                // The controller's animator is cleared only while it is still this set, so a newer
                // animation started since then is kept.
                if (Equality.areEqual(controller.animator, animatorSet)) {
                    controller.animator = null;
                }
                // Only a controller still in PRESENTING moves to PRESENTED. If its state changed
                // meanwhile, neither onPresented nor finishTransition runs.
                if (controller.state == SheetState.PRESENTING) {
                    controller.state = SheetState.PRESENTED;
                    SheetCallback callback = controller.callback;
                    if (callback != null) {
                        callback.onPresented();
                    }
                    controller.finishTransition();
                }
                return;
            default:
                controller.host.animating = false;
                if (Equality.areEqual(controller.animator, animatorSet)) {
                    controller.animator = null;
                }
                View sheetView = controller.sheetView;
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                ViewParent parent = sheetView.getParent();
                if (parent instanceof View) {
                    parentView = (View) parent;
                }
                // Moves the sheet's top to the parent's height, or to its own height when it has
                // no View parent. For example, parent height 800 and top 500 give an offset of
                // 300, so top becomes 800.
                sheetView.offsetTopAndBottom((parentView != null ? parentView.getHeight() : sheetView.getHeight()) - sheetView.getTop());
                // 5 is BottomSheetBehavior.STATE_HIDDEN.
                behavior.setState(5);
                controller.dialog.dismiss();
                // As with presenting, the callback and finishTransition run only while the state
                // is still DISMISSING. The view offset, hiding and dialog dismissal happen
                // regardless.
                if (controller.state == SheetState.DISMISSING) {
                    controller.state = SheetState.DISMISSED;
                    SheetCallback callback = controller.callback;
                    if (callback != null) {
                        callback.onDismissed();
                    }
                    controller.finishTransition();
                }
                return;
        }
    }
}
