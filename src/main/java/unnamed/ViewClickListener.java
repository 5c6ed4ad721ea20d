/*
 * Click listener whose behaviour is chosen in onClick by an integer kind fixed at construction;
 * kind 2 returns at once, and kinds above 2 take the default branch.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;

    public ViewClickListener(int kind) {
        this.kind = kind;
    }

    private void handleView(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                throw null;

            case 1:
                throw null;

            case 2:
                break;

            default: {
                TypedValue typedValue = TypedValueHolder.shared;
                break;
            }
        }
    }

    /**
     * The host argument is not stored; only kind is kept, as in the one-argument constructor.
     */
    public ViewClickListener(ClickHost host, int kind) {
        this.kind = kind;
    }
}
