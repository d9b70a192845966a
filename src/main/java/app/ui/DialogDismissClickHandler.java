package app.ui;

import android.view.View;

import app.dialog.DismissableDialog;

/**
 * A listener that only dismisses its dialog; the action code is kept but every value does the
 * same.
 */
public final class DialogDismissClickHandler implements View.OnClickListener {

    public final int action;
    public final DismissableDialog dialog;
    
    public DialogDismissClickHandler(DismissableDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (action) {

            default:
                dialog.dismiss();
                break;

        }
    }

}
