// Stand-in for appcompat's AlertDialog, on the framework's android.app.AlertDialog (setView, setCancelable, getWindow, show, dismiss, isShowing).
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DismissableDialog extends AlertDialog {
    public DismissableDialog(Context context) {
        super(context);
    }
}
