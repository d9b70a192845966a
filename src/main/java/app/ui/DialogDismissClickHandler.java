package app.ui;

import android.view.View;

import d.h_2;

/**
 * A listener that only dismisses its dialog; the action code is kept but every value does the
 * same.
 */
public final class DialogDismissClickHandler implements View.OnClickListener {

    public final int action;
    public final h_2 dialog;
    
    public DialogDismissClickHandler(h_2 instance, int type) {
        action = type;
        dialog = instance;
    }

    public final void onClick(View view) {
        switch (action) {

            default:
                dialog.dismiss();
                break;

        }
    }

}
