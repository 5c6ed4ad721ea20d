// Stand-in for androidx.recyclerview.widget.RecyclerView: the fields and calls GapWorker uses, and the
// attach/detach registration with the thread's GapWorker.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import unnamed.GapWorker;
import unnamed.PrefetchRegistry;
import unnamed.dm6;
import unnamed.hm6;
import unnamed.km6;
import unnamed.p91;
import unnamed.vm6;
import unnamed.ym6;

public class RecyclerView extends ViewGroup {
    private static final WeakHashMap<View, ym6> HOLDERS = new WeakHashMap<>();

    public final ChildHelper s = new ChildHelper(this);
    public p91 p = new p91();
    /** Attached to a window. */
    public boolean E;
    public final PrefetchRegistry q0 = new PrefetchRegistry();
    /** The data set changed since the last layout. */
    public boolean N;
    public hm6 W;
    public km6 z;
    public dm6 y;
    public final vm6 r0 = new vm6();
    /** Depth of layout-or-scroll. */
    public int layoutOrScrollDepth;
    private GapWorker gapWorker;

    public RecyclerView(Context context) {
        super(context);
    }

    /** Called by ym6's constructor. */
    public static void register(View itemView, ym6 holder) {
        HOLDERS.put(itemView, holder);
    }

    public static ym6 I(View child) {
        return HOLDERS.get(child);
    }

    public void P() {
        layoutOrScrollDepth++;
    }

    public void Q(boolean performLayoutChildren) {
        layoutOrScrollDepth--;
    }

    public long getNanoTime() {
        return System.nanoTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        E = true;
        gapWorker = (GapWorker) GapWorker.threadLocal.get();
        if (gapWorker == null) {
            gapWorker = new GapWorker();
            Display display = getDisplay();
            float refreshRate = display != null ? display.getRefreshRate() : 60f;
            gapWorker.frameDeltaNanos = (long) (1_000_000_000.0 / refreshRate);
            GapWorker.threadLocal.set(gapWorker);
        }
        gapWorker.prefetchViews.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        E = false;
        if (gapWorker != null) {
            gapWorker.prefetchViews.remove(this);
            gapWorker = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
