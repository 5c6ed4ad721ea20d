// Stand-in for androidx.transition.Transition: captures the bounds of a scene root's views before
// and after a change; it has no animator, so play() ends at once.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseTransition implements Cloneable {
    public Map<View, Rect> startValues = new HashMap<>();
    public Map<View, Rect> endValues = new HashMap<>();
    public boolean paused;

    @Override
    public BaseTransition clone() {
        try {
            BaseTransition copy = (BaseTransition) super.clone();
            copy.startValues = new HashMap<>();
            copy.endValues = new HashMap<>();
            copy.paused = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public void captureValues(ViewGroup root, boolean start) {
        Map<View, Rect> store = start ? startValues : endValues;
        store.clear();
        capture(root, store);
    }

    private static void capture(View view, Map<View, Rect> store) {
        store.put(view, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                capture(group.getChildAt(i), store);
            }
        }
    }

    public void pause(View root) {
        paused = true;
    }

    public void resume(View root) {
        paused = false;
    }

    /** Nothing to animate here: the transition ends and leaves the root's running list. */
    public void play(ViewGroup root) {
        ArrayList<BaseTransition> running = TransitionManager.getRunningTransitions().get(root);
        if (running != null) {
            running.remove(this);
        }
    }
}
