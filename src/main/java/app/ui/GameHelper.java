package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;

import app.dialog.DismissableDialog;
import dialogs.DialogBuilder;

/**
 * Shared parts of the V3 games and the speed quiz: their word data and their small message dialogs.
 */
public final class GameHelper {

    // The learned language when its game words ship, else English.
    public static String language(Activity activity, SharedPreferences prefs) {
        String lang = prefs.getString(activity.getString(R.string.pref_lang), "en");
        return array(activity, "game_words_" + lang) == 0 ? "en" : lang;
    }

    public static String[] words(Activity activity, String name) {
        return activity.getResources().getStringArray(array(activity, name));
    }

    private static int array(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "array", activity.getPackageName());
    }

    // A text, an OK button and an optional second button; without buttons the game dismisses it itself.
    public static Dialog dialog(Activity activity, String text, String ok, View.OnClickListener okClick,
                                String cancel, View.OnClickListener cancelClick) {
        View view = activity.getLayoutInflater().inflate(R.layout.game_dialog, null);
        ((TextView) view.findViewById(R.id.game_dialog_text)).setText(text);
        button((Button) view.findViewById(R.id.game_dialog_ok), ok, okClick);
        button((Button) view.findViewById(R.id.game_dialog_cancel), cancel, cancelClick);
        DismissableDialog dialog = new DialogBuilder(activity).create();
        dialog.setCancelable(false);
        dialog.setView(view);
        return dialog;
    }

    private static void button(Button button, String text, View.OnClickListener click) {
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setOnClickListener(click);
        }
    }
}
