/*
 * Listens on a scene root for both pre-draw and detach, and whichever fires first removes both
 * registrations. On pre-draw, if the root is still pending, it adds the transition to the root's
 * running list, captures end values, resumes the transitions already running and plays the new
 * one. On detach it drops the pending entry and resumes the running transitions without playing
 * anything.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/** Waits for a pending scene root's next frame, then captures its end values and plays the transition. */
public final class TransitionListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public BaseTransition transition;
    public ViewGroup sceneRoot;

    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Removes both listeners first, so this runs at most once per registration.
        removeListeners();
        // If the root is no longer pending, the frame is drawn without starting the transition.
        if (!TransitionManager.sPendingTransitions.remove(sceneRoot)) {
            return true;
        }
        ViewTransitionMap running = TransitionManager.getRunningTransitions();
        ArrayList<BaseTransition> list = running.get(sceneRoot);
        if (list == null) {
            list = new ArrayList<>();
            running.put(sceneRoot, list);
        }
        // The copy is taken before the add, so only the transitions that were already running get
        // resumed.
        ArrayList<BaseTransition> previous = new ArrayList<>(list);
        list.add(transition);
        transition.captureValues(sceneRoot, false);
        for (BaseTransition t : previous) {
            t.resume(sceneRoot);
        }
        transition.play(sceneRoot);
        // Returning true lets the frame draw.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListeners();
        TransitionManager.sPendingTransitions.remove(sceneRoot);
        ArrayList<BaseTransition> list = TransitionManager.getRunningTransitions().get(sceneRoot);
        if (list != null) {
            for (BaseTransition t : list) {
                t.resume(sceneRoot);
            }
        }
    }
}
