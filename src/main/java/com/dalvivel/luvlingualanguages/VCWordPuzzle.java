package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.QuizCountdownTimer;
import app.ui.WordGridView;
import app.ui.WordPlacement;

/**
 * Word search: find the listed words in the letter grid before the time runs out.
 */
public class VCWordPuzzle extends Activity implements WordGridView.OnWordHighlightedListener {

    // Countdown and stopwatch.
    public QuizCountdownTimer countDownTimer;
    public boolean timeUp;
    public Handler timerHandler;
    public Runnable timerTick;
    public boolean tickStopped;
    // "m:ss", and the milliseconds left.
    public String timeText;
    public long timeLeft;
    public TextView timerText;
    public long elapsedTime, startTime;
    public View controlButton1, controlButton2;

    public Dialog messageDialog, pauseDialog, quitDialog, infoDialog;
    public boolean dialogOpen, paused, started;

    // 0 = 8 words, else 12; "b" is the word.
    public int puzzleSize;
    public ArrayList<HashMap<String, String>> wordList;
    public String[] words;

    // Toggles saved in "prefs_string".
    public SharedPreferences prefs;
    public boolean gameSettingEnabled, soundEnabled;
    public View gameSettingButton, soundButton;
    public String languageCode;

    // The grid: cells in shuffled order, directions 1..8, and what each cell holds.
    public int rowCount, columnCount;
    public int[] cellOrder, directions;
    public boolean[][] occupied;
    public char[][] letters;
    public WordGridView gridView;
    public View controlsView;

    public static void exitPuzzle(VCWordPuzzle puzzle) {
    }

    public void stopGame() {
    }

    public void showGameOver() {
    }

    public void showMessage(String message) {
    }

    // The setting's name with its new state.
    public String formatSetting(String name, boolean enabled) {
        return null;
    }

    public void resumeTimer() {
    }

    public void resumeGame() {
    }

    public void resetGrid() {
    }

    public void placeWord(WordPlacement placement) {
    }

    public void fillRemainingCells() {
    }

    @Override
    public void onWordHighlighted(WordPlacement highlighted) {
    }
}
