package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

/** A bottom sheet's presentation: its views, the running animator and the state it is in. */
public class SheetController {
    public SheetHost host;
    public AnimatorSet animator;
    public SheetState state;
    public SheetCallback callback;
    public View sheetView;
    public SheetDialog dialog;

    /** Called once the sheet has reached PRESENTED or DISMISSED. */
    public void finishTransition() {
    }
}
