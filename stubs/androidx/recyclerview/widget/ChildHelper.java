// Stand-in for androidx.recyclerview.widget.ChildHelper: the attached children of a RecyclerView.
package androidx.recyclerview.widget;

import android.view.View;

public class ChildHelper {
    private final RecyclerView recyclerView;

    /**
     * This stub takes the RecyclerView directly; the library's ChildHelper is built with a
     * ChildHelper.Callback.
     */
    public ChildHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int getUnfilteredChildCount() {
        return recyclerView.getChildCount();
    }

    public View getUnfilteredChildAt(int i) {
        return recyclerView.getChildAt(i);
    }
}
