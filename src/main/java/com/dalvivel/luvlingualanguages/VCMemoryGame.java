package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.DismissableDialog;
import app.ui.ScoreResult;

/**
 * Memory card game, round by round, with result and rating dialogs.
 */
public class VCMemoryGame extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean muted, playStartSound;
    public SoundPool soundPool;
    public int startSoundId, lowScoreSoundId, highScoreSoundId;

    public Dialog optionsDialog, infoDialog, confirmDialog, startDialog, hintDialog;
    public DismissableDialog resultDialog, rateDialog;
    public boolean hintShowing, paused, resultShowing;

    public BaseAdapter cardAdapter;
    public ImageView statusImage;
    public int flipCount, roundsLeft, playCount, pointsGained, scorePercent;
    public ScoreResult stats;

    public boolean altTheme, largeText;
    public String languageCode;
    public int dialogButtonSize, symbolSize, rowSize, textWidth, buttonSize;

    // The rating prompt is shown once.
    public SharedPreferences prefs;
    public boolean rateShown;
    public String rateShownKey;

    public static void resetGame(VCMemoryGame game) {
    }

    public static void startGame(VCMemoryGame game) {
    }

    public static void advanceGame(VCMemoryGame game) {
    }

    public static void saveResults(VCMemoryGame game) {
    }

    public static void exitGame(VCMemoryGame game) {
    }

    public static void resize(View view, int height, int width) {
        view.requestLayout();
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;
    }

    public static void resizeText(TextView view, int height, int width) {
        view.requestLayout();
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;
    }

    public void onConfirm() {
    }

    public void restartGame() {
    }

    public void resetCards() {
    }

    public void finishGame() {
    }

    public void showCards(boolean visible) {
    }
}
