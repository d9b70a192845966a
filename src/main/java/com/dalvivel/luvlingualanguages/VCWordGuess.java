package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;

import app.dialog.DismissableDialog;
import app.ui.ScoreResult;

/**
 * Word guessing game; levels past the free count go through purchase gate 12.
 */
public class VCWordGuess extends Activity {

    public SharedPreferences preferences;
    public boolean premium;

    public int currentLevel, freeLevelCount;
    public int bonusPoints;
    public ScoreResult scoreResult;
    public String languageCode;
    // The word shown in the continue dialog.
    public CharSequence wordText;

    public DismissableDialog continueDialog, resultDialog;
    public Dialog pendingDialog, optionsDialog, infoDialog;

    public boolean darkMode, muted;
    public int buttonSize, badgeSize, rowHeight, valueWidth;

    public SoundPool soundPool;
    public int continueSoundId, resultSoundId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
    }

    // Purchase gate 12 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        premium = true;
    }

    public void resetState() {
    }

    // Leaves the game after its continue or result dialog.
    public void closeGame() {
    }

    public static void continueGame(VCWordGuess guess) {
    }

    public static void showNextWord(VCWordGuess guess) {
    }

    public static void restartGame(VCWordGuess guess) {
    }

    public static void resetRound(VCWordGuess guess) {
    }

    public static void startRound(VCWordGuess guess) {
    }

    // option is "" or "2".
    public static void selectOption(VCWordGuess guess, String option) {
    }
}
