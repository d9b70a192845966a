// Stand-in for appcompat's AlertDialog.Builder: create() gives a new empty dialog.
package dialogs;

import android.content.Context;

import app.dialog.DismissableDialog;

public class DialogBuilder {
    public final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DismissableDialog create() {
        return new DismissableDialog(context);
    }
}
