package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/** Waits for a pending scene root's next frame, then captures its end values and plays the transition. */
public final class TransitionListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public Transition transition;
    public ViewGroup sceneRoot;

    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        removeListeners();
        if (!TransitionManager.sPendingTransitions.remove(sceneRoot)) {
            return true;
        }
        ViewTransitionMap running = TransitionManager.getRunningTransitions();
        ArrayList<Transition> list = running.get(sceneRoot);
        if (list == null) {
            list = new ArrayList<>();
            running.put(sceneRoot, list);
        }
        ArrayList<Transition> previous = new ArrayList<>(list);
        list.add(transition);
        transition.captureValues(sceneRoot, false);
        for (Transition t : previous) {
            t.resume(sceneRoot);
        }
        transition.play(sceneRoot);
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListeners();
        TransitionManager.sPendingTransitions.remove(sceneRoot);
        ArrayList<Transition> list = TransitionManager.getRunningTransitions().get(sceneRoot);
        if (list != null) {
            for (Transition t : list) {
                t.resume(sceneRoot);
            }
        }
    }
}
