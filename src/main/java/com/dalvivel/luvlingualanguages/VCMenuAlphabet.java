package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import app.dialog.DismissableDialog;
import app.ui.ActivityTransitions2;

/**
 * Alphabet chart with a dialog per letter; rows past the free ones go through purchase gate 5.
 */
public class VCMenuAlphabet extends Activity {

    public SharedPreferences preferences;
    public boolean unlocked;

    public AudioManager audioManager;
    public SoundPool soundPool;
    public boolean soundReady;
    public int letterSoundId, wordSoundId, soundId;

    public String language;
    public String alphabetType;
    public String translationKey;
    public boolean largeScreen, lightTheme;
    public int imageSize, largeImageSize, playButtonSize, contentWidth, koreanImageSize, soundButtonSize, thaiTextWidth;

    // Raw and drawable names and texts of the Farsi rows, indexed by row.
    public String[] letterSounds, wordSounds;
    public String[] letters, letterNames, letterTranscriptions, letterImages, words, wordTranslations;
    // One map per row of the other alphabets.
    public List<HashMap<String, String>> items;

    public DismissableDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
    }

    // Purchase gate 5 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    public void refreshMenu() {
        unlocked = preferences.getBoolean("DALVIVEL", false);
    }

    public void updateViews() {
        getWindow().getDecorView().invalidate();
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        if (Build.VERSION.SDK_INT >= 34) {
            if (opening) ActivityTransitions2.alphabetBack(this);
            else ActivityTransitions2.alphabetForward(this);
        } else if (opening) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
        }
    }

    public void openAlphabet(int position) {
    }

    public void showUnlockOptions() {
    }

    // The confirm button of a menu dialog (MenuClickListener action 0).
    public static void handleDialogConfirm(VCMenuAlphabet menu) {
    }
}
