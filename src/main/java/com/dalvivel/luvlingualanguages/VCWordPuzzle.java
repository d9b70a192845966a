/*
 * Runs a timed word-search game. onCreate reads the saved toggles and the word list, builds the
 * grid view, the word-list adapter, the dialogs and the sound pool, and sets up a stopwatch on its
 * own HandlerThread. It then posts a WordPuzzleRunnable and a task that starts both timers to the
 * main looper. The grid is built by resetGrid, then placeWord for each word, then
 * fillRemainingCells; all three share the occupied and letters arrays and the adapter's items
 * list. A line highlighted on the grid arrives in onWordHighlighted, which matches it against the
 * placed words and ends the game once all are found.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

import app.ui.ActivityTransitions;
import app.ui.MessageDialog;
import app.ui.OptionListAdapter;
import app.ui.QuizCountdownTimer;
import app.ui.WordGridView;
import app.ui.WordPlacement;
import app.ui.WordPuzzleClickListener;
import app.ui.WordPuzzleRunnable;

/**
 * Word search: find the listed words in the letter grid before the time runs out.
 */
public class VCWordPuzzle extends Activity implements WordGridView.OnWordHighlightedListener {

    // Countdown and stopwatch.
    public QuizCountdownTimer countDownTimer;
    public boolean timeUp;
    /**
     * Bound to timerThread's looper, so each stopwatch tick runs off the main thread.
     */
    public Handler timerHandler;
    public Runnable timerTick;
    /**
     * Set true whenever the tick is removed from timerHandler; only resumeGame sets it false.
     */
    public boolean tickStopped;
    // "m:ss", and the milliseconds left.
    public String timeText;
    /**
     * Starts at 180000 ms (3:00) for 8 words or 300000 ms (5:00) for 12; each resumeTimer builds
     * its countdown from this.
     */
    public long timeLeft;
    public TextView timerText;
    /**
     * startTime is the uptime the stopwatch would have started at had it never paused, so uptime
     * minus startTime gives the total running time.
     */
    public long elapsedTime, startTime;
    public View pauseButton, infoButton;

    public Dialog messageDialog, pauseDialog, quitDialog, infoDialog;
    /**
     * started is true from the posted start task until stopGame or exitPuzzle; paused keeps
     * pauseGame from running twice.
     */
    public boolean dialogOpen, paused, started;

    // 0 = 8 words, else 12; "b" is the word.
    public int puzzleSize;
    /**
     * One map per word, the word under "b", in the rotated order for this level.
     */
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
    /**
     * Cells already holding a letter of a placed word; fillRemainingCells fills only the others.
     */
    public boolean[][] occupied;
    public char[][] letters;
    public WordGridView gridView;
    public View controlsView;

    // The placed words, listed below the grid; found ones are in its checked set.
    public OptionListAdapter wordsAdapter;
    public SoundPool soundPool;
    public int foundSoundId;
    public HandlerThread timerThread;
    /**
     * Runs dialog, message and setup tasks on the UI thread, apart from the stopwatch.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        languageCode = prefs.getString(getString(R.string.pref_ui_lang), "en");
        gameSettingEnabled = prefs.getBoolean(getString(R.string.pref_game_setting), true);
        soundEnabled = prefs.getBoolean(getString(R.string.pref_sound), true);
        boolean dark = prefs.getBoolean(getString(R.string.persist_dark_mode), false);
        setContentView(R.layout.word_puzzle);
        findViewById(R.id.wp_root).setBackgroundColor(dark ? Color.rgb(33, 33, 33) : Color.WHITE);
        // The full-width tiles of the level grid (position % 4 == 3) are the 12-word puzzles.
        puzzleSize = getIntent().getIntExtra(getString(R.string.pos_extra), 1) % 4 == 3 ? 1 : 0;
        // A 10 by 10 grid for 8 words, 12 by 12 for 12.
        rowCount = columnCount = puzzleSize == 0 ? 10 : 12;
        directions = new int[] {1, 2, 3, 4, 5, 6, 7, 8};
        String learned = prefs.getString(getString(R.string.pref_lang), "en");
        wordList = new ArrayList<>();
        // Only the first column of each row is used.
        for (String[] row : GameKit.rows(this, "wp_words", learned)) {
            HashMap<String, String> item = new HashMap<>();
            item.put("b", row[0]);
            wordList.add(item);
        }
        // Each grid position starts its words one further into the list (wrapping round), so neighbouring levels differ.
        Collections.rotate(wordList, -getIntent().getIntExtra(getString(R.string.pos_extra), 1));
        timerText = findViewById(R.id.wp_timer);
        timerText.setTextColor(dark ? Color.WHITE : Color.BLACK);
        gridView = findViewById(R.id.wp_grid);
        gridView.letterPaint.setColor(dark ? Color.WHITE : Color.BLACK);
        controlsView = findViewById(R.id.wp_controls);
        pauseButton = findViewById(R.id.wp_pause);
        infoButton = findViewById(R.id.wp_info);
        gameSettingButton = findViewById(R.id.wp_setting);
        soundButton = findViewById(R.id.wp_sound);
        pauseButton.setOnClickListener(v -> pauseGame());
        infoButton.setOnClickListener(v -> infoDialog.show());
        findViewById(R.id.wp_back).setOnClickListener(new WordPuzzleClickListener(this, 3));
        gameSettingButton.setOnClickListener(new WordPuzzleClickListener(this, 4));
        soundButton.setOnClickListener(new WordPuzzleClickListener(this, 5));
        // Each toggle button shows the drawable whose name toggleIconName gives for its saved
        // state, found by name at run time.
        gameSettingButton.setBackgroundResource(getResources().getIdentifier(com.google.android.gms.internal.play_billing.H_2.toggleIconName(gameSettingEnabled), "drawable", getPackageName()));
        soundButton.setBackgroundResource(getResources().getIdentifier(com.google.android.gms.internal.play_billing.H_2.toggleIconName(soundEnabled), "drawable", getPackageName()));
        wordsAdapter = new OptionListAdapter();
        // items is filled by placeWord and checked by onWordHighlighted; the score is
        // checked.size() against items.size().
        wordsAdapter.items = new ArrayList<WordPlacement>();
        wordsAdapter.context = this;
        wordsAdapter.checked = new HashSet<WordPlacement>();
        wordsAdapter.darkMode = dark;
        ((GridView) findViewById(R.id.wp_words)).setAdapter(wordsAdapter);
        // Left without text: showMessage sets it on each call.
        messageDialog = MessageDialog.create(this, null, null, null, null, null);
        pauseDialog = MessageDialog.create(this, getString(R.string.wp_paused), getString(R.string.wp_ok), new WordPuzzleClickListener(this, 6), null, null);
        // Also used as the game-over dialog; showGameOver rewrites its text and hides its cancel
        // button.
        quitDialog = MessageDialog.create(this, getString(R.string.wp_quit), getString(R.string.wp_ok), new WordPuzzleClickListener(this, 0),
                getString(R.string.wp_no), new WordPuzzleClickListener(this, 1));
        infoDialog = MessageDialog.create(this, getString(R.string.wp_info), getString(R.string.wp_ok), new WordPuzzleClickListener(this, 2), null, null);
        // Made now: their views are set before they show.
        for (Dialog d : new Dialog[]{messageDialog, pauseDialog, quitDialog, infoDialog}) d.create();
        // At most two sounds play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        foundSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        // The stopwatch re-posts itself without delay, so it runs on its own thread.
        timerThread = new HandlerThread("stopwatch");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper());
        timerTick = new WordPuzzleRunnable(this, 1);
        tickStopped = true;
        timeLeft = puzzleSize == 0 ? 180000 : 300000;
        // Posted, so these run after onCreate returns, in the order posted.
        handler.post(new WordPuzzleRunnable(this, 2));
        handler.post(() -> {
            // Set before the timers start, so a pause from here on finds a countdown to cancel.
            started = true;
            resumeTimer();
            resumeGame();
        });
        GameKit.slide(this, true, () -> ActivityTransitions.openWordPuzzle(this), null);
    }

    public void pauseGame() {
        // Does nothing before the start task has run, so countDownTimer is never null in
        // stopTimers, or while already paused.
        if (!started || paused) return;
        paused = true;
        stopTimers();
        // Posted rather than run now, so the pause dialog shows after the current event finishes.
        handler.post(new WordPuzzleRunnable(this, 3));
    }

    // The countdown and the stopwatch stop.
    public void stopTimers() {
        countDownTimer.cancel();
        // Drops the pending tick; elapsedTime is left as it is for resumeGame.
        timerHandler.removeCallbacks(timerTick);
        tickStopped = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is leaving for good, no pause dialog is queued.
        if (!isFinishing()) pauseGame();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once; the quit dialog asks first.
        dialogOpen = true;
        quitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending main-thread tasks, such as the delayed message dismissal, so they never
        // touch a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // The countdown exists only if the start task ran before destruction.
        if (countDownTimer != null) countDownTimer.cancel();
        // Ends the stopwatch thread's looper; ticks still queued there are dropped.
        timerThread.quit();
        soundPool.release();
    }

    public static void exitPuzzle(VCWordPuzzle puzzle) {
        // Cleared first so a pauseGame reached while finishing returns at once.
        puzzle.started = false;
        puzzle.timerHandler.removeCallbacks(puzzle.timerTick);
        puzzle.finish();
    }

    // The grid takes no more words once the time is up or every word is found.
    public void stopGame() {
        started = false;
        // Without a listener the grid no longer reports lines, so no word can be found after this.
        gridView.setOnWordHighlightedListener(null);
    }

    public void showGameOver() {
        // The share of words found: the level's best score, read back by the level grid.
        VCMenuGameV3.storeScore(prefs, "WordPuzzle_" + prefs.getString(getString(R.string.pref_lang), "en"),
                String.valueOf(getIntent().getIntExtra(getString(R.string.pos_extra), 1)), wordsAdapter.checked.size() * 100 / wordsAdapter.items.size());
        ((TextView) quitDialog.findViewById(R.id.dlg_text)).setText(getString(R.string.wp_result, wordsAdapter.checked.size(), wordsAdapter.items.size()));
        // Only the OK button remains, so the result can only be closed.
        quitDialog.findViewById(R.id.dlg_cancel).setVisibility(View.GONE);
        dialogOpen = true;
        quitDialog.show();
    }

    // Shows the message for a moment; WordPuzzleRunnable 0 dismisses it.
    public void showMessage(String message) {
        ((TextView) messageDialog.findViewById(R.id.dlg_text)).setText(message);
        dialogOpen = true;
        messageDialog.show();
        // Dismissal comes 1500 ms after the message is shown.
        handler.postDelayed(new WordPuzzleRunnable(this, 0), 1500);
    }

    // The setting's name with its new state.
    public String formatSetting(String name, boolean enabled) {
        // The on or off word comes from a string resource named for the UI language: "Sound" with
        // enabled and languageCode "en" reads is_on_en.
        return name + ": " + getString(getResources().getIdentifier((enabled ? "is_on_" : "is_off_") + languageCode, "string", getPackageName()));
    }

    // The countdown goes on from the time left.
    public void resumeTimer() {
        // A fresh countdown each time, so it counts down from what was left at the pause.
        countDownTimer = new QuizCountdownTimer(this, timeLeft);
        countDownTimer.start();
    }

    // The stopwatch goes on from the time elapsed.
    public void resumeGame() {
        // For example, with 40000 ms elapsed at the pause and a resume at uptime 100000, startTime
        // is 60000, so the stopwatch carries on from 40000.
        startTime = android.os.SystemClock.uptimeMillis() - elapsedTime;
        tickStopped = false;
        timerHandler.post(timerTick);
    }

    public void resetGrid() {
        // New arrays sized to the puzzle: every cell is unoccupied, and the lists of the previous
        // grid are emptied too.
        occupied = new boolean[rowCount][columnCount];
        letters = new char[rowCount][columnCount];
        wordsAdapter.items.clear();
        wordsAdapter.checked.clear();
    }

    public void placeWord(WordPlacement placement) {
        int row = placement.row, column = placement.column;
        // The placement must fit inside the grid: one cell is written per letter, stepping in its
        // direction.
        for (int i = 0; i < placement.word.length(); i++) {
            occupied[row][column] = true;
            letters[row][column] = placement.word.charAt(i);
            // Each letter moves one row up or down and one column left or right, as the direction
            // says; a direction that is neither keeps that coordinate.
            row += grid.Directions.isUp(placement.direction) ? -1 : grid.Directions.isDown(placement.direction) ? 1 : 0;
            column += grid.Directions.isLeft(placement.direction) ? -1 : grid.Directions.isRight(placement.direction) ? 1 : 0;
        }
        wordsAdapter.items.add(placement);
    }

    // Empty cells take random letters of the puzzle's own words, so any script fits.
    public void fillRemainingCells() {
        // words must be set and hold at least one letter in all. A letter is picked as often as it
        // occurs in the words, so filler matches the puzzle's alphabet.
        String pool = String.join("", words);
        Random random = new Random();
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                if (!occupied[row][column]) letters[row][column] = pool.charAt(random.nextInt(pool.length()));
            }
        }
        gridView.setLetters(letters);
        // Sorted by WordPlacement's own ordering before the list is shown.
        Collections.sort(wordsAdapter.items);
        wordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWordHighlighted(WordPlacement highlighted) {
        // indexOf matches by WordPlacement.equals. add returns false for a word already found, so
        // finding it again changes nothing and shows no message.
        int found = wordsAdapter.items.indexOf(highlighted);
        if (found < 0 || !wordsAdapter.checked.add(wordsAdapter.items.get(found))) {
            // With hints on, a wrong line is named as such.
            if (found < 0 && gameSettingEnabled) showMessage(getString(R.string.wp_not_listed));
            return;
        }
        wordsAdapter.notifyDataSetChanged();
        if (soundEnabled) soundPool.play(foundSoundId, 1, 1, 0, 0, 1);
        // Finding the last word ends the game early, with the same result dialog used when time
        // runs out.
        if (wordsAdapter.checked.size() == wordsAdapter.items.size()) {
            stopTimers();
            stopGame();
            showGameOver();
        }
    }
}
