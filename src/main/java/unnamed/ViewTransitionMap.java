package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/** The transitions running on each scene root. */
public final class ViewTransitionMap extends HashMap<ViewGroup, ArrayList<BaseTransition>> {
    public ViewTransitionMap(int capacity) {
        super(capacity);
    }
}
