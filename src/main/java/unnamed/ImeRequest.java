/*
 * Base for input-method actions on a target; subclasses implement perform.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A request to the input method for a target view. */
public abstract class ImeRequest {
    public final Object target;
    private InputMethodManager inputMethodManager;

    public ImeRequest(int kind, Object target) {
        this.target = target;
    }

    public InputMethodManager getInputMethodManager() {
        // Resolved from the target's context on the first call and then cached; a target that is
        // not a View fails the cast with ClassCastException.
        if (inputMethodManager == null) {
            inputMethodManager = ((View) target).getContext().getSystemService(InputMethodManager.class);
        }
        return inputMethodManager;
    }

    public abstract void perform();
}
