/*
 * Click listener that closes the dialog it was built with. The switch has only a default branch,
 * so every action value, whatever it is, just dismisses that dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;


public final class DialogDismissClickHandler implements View.OnClickListener {

    public final int action;
    public final AlertDialog dialog;
    
    public DialogDismissClickHandler(AlertDialog dialog, int action) {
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
