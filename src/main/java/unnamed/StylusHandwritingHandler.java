/*
 * An ImeRequest that, when performed, asks the input method manager to start stylus handwriting on
 * target, cast to View.
 */
package unnamed;

import android.view.View;

public final class StylusHandwritingHandler extends ImeRequest {
    
    public StylusHandwritingHandler(int kind, Object target) {
        super(kind, target);
    }

    @Override
    public final void perform() {
        getInputMethodManager().startStylusHandwriting((View) target);
    }
}
