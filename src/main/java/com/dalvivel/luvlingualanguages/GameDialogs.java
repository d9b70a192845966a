package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.DismissableDialog;
import dialogs.DialogBuilder;

/**
 * Small shared parts of the word guess, memory, write and multiple-choice screens: a message dialog
 * with up to two buttons, their sound pool, and their data lists.
 */
final class GameDialogs {

    // A message dialog with a button for each label and listener pair given.
    static DismissableDialog build(Activity activity, String text, Object... buttons) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_game_message, null);
        ((TextView) view.findViewById(R.id.game_msg)).setText(text);
        LinearLayout row = view.findViewById(R.id.game_buttons);
        for (int i = 0; i < buttons.length; i += 2) {
            Button button = new Button(activity);
            button.setText((String) buttons[i]);
            button.setOnClickListener((View.OnClickListener) buttons[i + 1]);
            row.addView(button);
        }
        DismissableDialog dialog = new DialogBuilder(activity).create();
        dialog.setView(view);
        return dialog;
    }

    static SoundPool soundPool() {
        return new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
    }

    // The rows ("a|b|...") of the data list <name>_<language>; the English list where none ships.
    static String[][] rows(Activity activity, String name, String language) {
        int id = activity.getResources().getIdentifier(name + "_" + language, "array", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(name + "_en", "array", activity.getPackageName());
        String[] items = activity.getResources().getStringArray(id);
        String[][] rows = new String[items.length][];
        for (int i = 0; i < items.length; i++) rows[i] = items[i].split("\\|");
        return rows;
    }
}
