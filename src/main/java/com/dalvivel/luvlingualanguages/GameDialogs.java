package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Small shared parts of the word guess, memory, write and multiple-choice screens: their sound pool
 * and their data lists.
 */
final class GameDialogs {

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
