/*
 * Starts a delayed transition on a view group. The group is recorded as pending and transitions
 * already running on it are paused. A clone of the given or default transition then captures the
 * group's values. A listener holding the clone and the root is attached for attach-state and
 * pre-draw events. Running transitions are kept per thread in a map reached through a weak
 * reference.
 */
package unnamed;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import uz.photostream.app.R;

public abstract class TransitionManager {
    public static final DefaultTransition DEFAULT_TRANSITION = new DefaultTransition();
    public static final ThreadLocal sRunningTransitions = new ThreadLocal();
    public static final ArrayList sPendingTransitions = new ArrayList();

    public static void beginDelayedTransition(final ViewGroup viewGroup, BaseTransition transition) {
        ArrayList pending = sPendingTransitions;
        // A group already pending, or not yet laid out, turns the whole call into a no-op,
        // whatever transition is passed.
        if (!pending.contains(viewGroup) && viewGroup.isLaidOut()) {
            pending.add(viewGroup);
            if (transition == null) {
                transition = DEFAULT_TRANSITION;
            }
            final BaseTransition clone = transition.clone();
            runTransition(viewGroup, clone);
            // The current-scene tag is cleared only after runTransition has checked it, so a set
            // tag leads to NoSuchElements.raise first.
            viewGroup.setTag(R.id.transition_current_scene, null);
            final TransitionListener listener = new TransitionListener();
            listener.transition = clone;
            listener.sceneRoot = viewGroup;
            viewGroup.addOnAttachStateChangeListener(listener);
            viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /**
     * Returns this thread's map. When none exists or the old one has been collected, it creates a
     * fresh map and stores only a weak reference to it, so the map can be collected once nothing
     * else holds it.
     */
    public static ViewTransitionMap getRunningTransitions() {
        ThreadLocal threadLocal = sRunningTransitions;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        if (weakReference != null) {
            ViewTransitionMap running = (ViewTransitionMap) weakReference.get();
            if (running != null) {
                return running;
            }
        }
        ViewTransitionMap created = new ViewTransitionMap(0);
        threadLocal.set(new WeakReference(created));
        return created;
    }

    public static void runTransition(ViewGroup viewGroup, BaseTransition transition) {
        ArrayList running = (ArrayList) getRunningTransitions().get(viewGroup);
        if (running != null && running.size() > 0) {
            Iterator it = running.iterator();
            while (it.hasNext()) {
                ((BaseTransition) it.next()).pause(viewGroup);
            }
        }
        if (transition != null) {
            transition.captureValues(viewGroup, true);
        }
        if (viewGroup.getTag(R.id.transition_current_scene) == null) {
            return;
        }
        NoSuchElements.raise();
    }
}
