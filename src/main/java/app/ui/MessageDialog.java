package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;


/**
 * The message dialog of the screens: a text and up to two buttons (a null label hides the button) in row
 * dlg_buttons. It is not cancelable: only its buttons or the screen close it.
 */
public final class MessageDialog {

    public static AlertDialog create(Activity activity, CharSequence text, String ok, View.OnClickListener okClick,
                                           String cancel, View.OnClickListener cancelClick) {
        // The view is inflated with a null root, so the layout root's own layout params are
        // dropped.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_v3_message, null);
        ((TextView) view.findViewById(R.id.dlg_text)).setText(text);
        setButton(view.findViewById(R.id.dlg_ok), ok, okClick);
        setButton(view.findViewById(R.id.dlg_cancel), cancel, cancelClick);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is not cancelable, so Back and taps outside it do not dismiss it.
        dialog.setCancelable(false);
        dialog.setView(view);
        return dialog;
    }

    private static void setButton(Button button, String label, View.OnClickListener click) {
        // A label given with a null click shows a button that does nothing.
        if (label == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(label);
            button.setOnClickListener(click);
        }
    }
}
