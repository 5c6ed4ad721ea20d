// Stand-in for Material's BottomSheetBehavior: one behavior per sheet view, holding its state.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    private static final Map<View, BottomSheetBehavior> BEHAVIORS = new WeakHashMap<>();

    public int state = 4;

    /**
     * This stub creates and keeps a behavior for any view, where Material's from() throws
     * IllegalArgumentException unless the view is a CoordinatorLayout child that carries a
     * BottomSheetBehavior.
     */
    public static BottomSheetBehavior from(View sheet) {
        BottomSheetBehavior behavior = BEHAVIORS.get(sheet);
        if (behavior == null) {
            behavior = new BottomSheetBehavior();
            BEHAVIORS.put(sheet, behavior);
        }
        return behavior;
    }

    public void setState(int state) {
        this.state = state;
    }
}
