package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import app.ui.SoundLoadCompleteListener;
import app.ui.VolumeSeekBarListener;

/**
 * Small shared parts of the word guess, memory, write, multiple-choice and grammar quiz screens: their
 * sound pool and sounds, and their data lists; and the screens' slide, view sizes and volume bar.
 */
final class GameKit {

    /** Loads the four quiz sounds (right, wrong, start, click: their count makes allSoundsLoaded); returns the right and wrong ids. */
    static int[] loadSounds(Activity a, SoundPool pool, int code) {
        // The listener is set before any load, so every load's completion reaches it.
        pool.setOnLoadCompleteListener(new SoundLoadCompleteListener(a, code));
        // Only the right and wrong ids are kept. The start and click sounds are still loaded and
        // counted.
        int[] ids = {pool.load(a, R.raw.sound_correct, 1), pool.load(a, R.raw.sound_wrong, 1)};
        pool.load(a, R.raw.sound_start, 1);
        pool.load(a, R.raw.sound_click, 1);
        return ids;
    }

    static SoundPool soundPool() {
        // At most two sounds play at once, and a third play makes the pool stop one of them.
        return new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
    }

    // The rows ("a|b|...") of the data list <name>_<language>; the English list where none ships.
    static String[][] rows(Activity activity, String name, String language) {
        // A missing array gives id 0, so the English list is used. If English is missing too,
        // getStringArray throws Resources.NotFoundException.
        int id = activity.getResources().getIdentifier(name + "_" + language, "array", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(name + "_en", "array", activity.getPackageName());
        String[] items = activity.getResources().getStringArray(id);
        String[][] rows = new String[items.length][];
        // split takes a regex, so the pipe is escaped. Trailing empty fields are dropped, so
        // "a|b|" gives 2 entries.
        for (int i = 0; i < items.length; i++) rows[i] = items[i].split("\\|");
        return rows;
    }

    // The screens' slide: opening (after another screen was started) or closing. From API 34 the screen's own
    // transition runs (back when opening, forward when closing; a screen that only opens or closes passes null for
    // the other); before it, overridePendingTransition.
    static void slide(Activity a, boolean opening, Runnable back, Runnable forward) {
        // Only the runnable picked here must be non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) (opening ? back : forward).run();
        else if (opening) a.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        else a.overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
    }

    // A view's new size (the screens' resize helpers that the result dialogs call); it shows on the next layout pass.
    static void size(View view, int height, int width) {
        // Setting the params after requestLayout still applies, since the pass runs later. The
        // view must already have layout params.
        view.requestLayout();
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;
    }

    // A screen's volume bar: the music volume from 0 to its maximum, changed through VolumeSeekBarListener of kind.
    static SeekBar volumeBar(Activity a, AudioManager audioManager, int barId, int kind) {
        SeekBar bar = a.findViewById(barId);
        // The maximum is set first so the progress is checked against the stream's own range.
        bar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        bar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The listener is attached after the starting progress, so setting that progress changes
        // no volume.
        bar.setOnSeekBarChangeListener(new VolumeSeekBarListener(a, kind));
        return bar;
    }
}
