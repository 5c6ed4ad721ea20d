// Stand-in for Material's BottomSheetDialog: the dialog that holds a bottom sheet.
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class SheetDialog extends Dialog {
    public SheetDialog(Context context) {
        super(context);
    }
}
