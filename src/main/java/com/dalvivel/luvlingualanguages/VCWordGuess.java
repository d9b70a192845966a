package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.H_2;

import app.ui.ActivityTransitions;
import app.ui.MessageDialog;
import app.ui.ScoreResult;
import app.ui.WordGuessClickListener;
import app.ui.WordGuessRunnable;

/**
 * Word guessing game, two words a level; levels past the free count go through purchase gate 12.
 * The levels done are stored under pref_word_guess_count.
 */
public class VCWordGuess extends Activity {

    public static final int WORDS_PER_LEVEL = 2;

    public SharedPreferences preferences;
    public boolean premium;

    public int currentLevel, freeLevelCount;
    public int bonusPoints;
    public ScoreResult scoreResult;
    public String languageCode;
    // The word shown in the continue dialog.
    public CharSequence wordText;

    public AlertDialog continueDialog, resultDialog;
    public Dialog pendingDialog, optionsDialog, infoDialog;

    public boolean darkMode, muted;
    public int buttonSize, badgeSize, rowHeight, valueWidth;

    public SoundPool soundPool;
    public int continueSoundId, resultSoundId;

    public String language, option;
    public String[][] words;
    public int wordIndex;
    public TextView levelView, clueView;
    public EditText input;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // True once the full version is bought; unlockContent also sets it to true.
        premium = preferences.getBoolean("DALVIVEL", false);
        darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        muted = !preferences.getBoolean(getString(R.string.pref_sound), true);
        languageCode = preferences.getString(getString(R.string.pref_ui_lang), "en");
        language = preferences.getString(getString(R.string.pref_lang), "en");
        option = preferences.getString(getString(R.string.pref_word_guess_option), "");
        freeLevelCount = H_2.J(language, "WordGuess");
        // The number of levels done, which is also the 0-based index of the level to play; the
        // screen shows it plus one.
        currentLevel = preferences.getInt(getString(R.string.pref_word_guess_count), 0);
        // Sizes in pixels: at density 2.0, 56 dp gives 112.
        float dp = getResources().getDisplayMetrics().density;
        buttonSize = (int) (56 * dp);
        badgeSize = (int) (64 * dp);
        rowHeight = (int) (32 * dp);
        valueWidth = (int) (80 * dp);

        setContentView(R.layout.activity_word_guess);
        levelView = findViewById(R.id.wg_level);
        clueView = findViewById(R.id.wg_clue);
        input = findViewById(R.id.wg_input);
        findViewById(R.id.wg_guess).setOnClickListener(v -> guess());
        findViewById(R.id.wg_options).setOnClickListener(v -> optionsDialog.show());
        findViewById(R.id.wg_info).setOnClickListener(v -> infoDialog.show());
        optionsDialog = MessageDialog.create(this, "Restart the level, or pick a word list.", "Restart", new WordGuessClickListener(this, 0),
                "Close", new WordGuessClickListener(this, 1));
        // Two more buttons, one for each word list.
        optionsDialog.create();
        // List 1 and list 2 become actions 2 and 3; dlg_buttons can be found here only because
        // create() already built the dialog's views.
        for (int list = 1; list <= 2; list++) {
            Button button = new Button(this);
            button.setText("List " + list);
            button.setOnClickListener(new WordGuessClickListener(this, list + 1));
            ((ViewGroup) optionsDialog.findViewById(R.id.dlg_buttons)).addView(button);
        }
        infoDialog = MessageDialog.create(this, "Read the clue and type the word. Levels past " + freeLevelCount + " need the full version.", "OK", new WordGuessClickListener(this, 4), null, null);
        pendingDialog = MessageDialog.create(this, "Try again!", null, null, null, null);
        // Back closes these.
        for (Dialog d : new Dialog[]{optionsDialog, infoDialog, pendingDialog}) d.setCancelable(true);

        soundPool = GameKit.soundPool();
        continueSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        resultSoundId = soundPool.load(this, R.raw.sound_high_score, 1);

        loadWords();
        showNextWord(this);
        GameKit.slide(this, true, () -> ActivityTransitions.openWordGuess(this), null);
    }

    /**
     * Option "" loads "word_guess", and option "2" loads "word_guess2".
     */
    public void loadWords() {
        words = GameKit.rows(this, "word_guess" + option, language);
    }

    public void guess() {
        // Word n of level L is row L × 2 + n, wrapping round the list: with 10 rows, level 6 word
        // 1 is row 3. The list must not be empty.
        String word = words[(currentLevel * WORDS_PER_LEVEL + wordIndex) % words.length][0];
        // Surrounding spaces and letter case do not count.
        if (input.getText().toString().trim().equalsIgnoreCase(word)) {
            wordText = word;
            handler.post(new WordGuessRunnable(this, 1));
        } else {
            pendingDialog.show();
            handler.postDelayed(new WordGuessRunnable(this, 3), 1000);
        }
    }

    // Purchase gate 12 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true;
    // the held-back result of the level shows.
    public void unlockContent() {
        premium = true;
        handler.postDelayed(new WordGuessRunnable(this, 2), 600L);
    }

    // Back from purchase gate 12 unpaid (VCUpgrade): the level whose result it held back starts again.
    @Override
    protected void onRestart() {
        super.onRestart();
        // The comparison is strict: with 3 free levels, only level index 4 and above restart here.
        if (wordIndex == WORDS_PER_LEVEL && currentLevel > freeLevelCount && !premium) {
            restartGame(this);
            showNextWord(this);
        }
    }

    public void clearInput() {
        input.setText("");
    }

    // Leaves the game after its continue or result dialog (a level whose result showed counts as done).
    public void closeGame() {
        if (wordIndex == WORDS_PER_LEVEL) levelDone();
        finish();
        GameKit.slide(this, false, null, () -> ActivityTransitions.closeWordGuess(this));
    }

    // After a guessed word: on to the next word of the level.
    public static void nextWord(VCWordGuess guess) {
        guess.wordIndex++;
    }

    // Shows the clue of the current word; after the last word of the level, scores it.
    public static void showNextWord(VCWordGuess guess) {
        guess.clearInput();
        // Once wordIndex reaches 2, both words are done and the level gets scored.
        if (guess.wordIndex < WORDS_PER_LEVEL) {
            String[] word = guess.words[(guess.currentLevel * WORDS_PER_LEVEL + guess.wordIndex) % guess.words.length];
            guess.levelView.setText("Level " + (guess.currentLevel + 1) + "  word " + (guess.wordIndex + 1) + "/" + WORDS_PER_LEVEL);
            // The clue is the hint, then the first letter and one blank for each further letter:
            // "casa" gives "c _  _  _ ". The word must have at least one letter.
            guess.clueView.setText(word[1] + "\n" + word[0].charAt(0) + " _ ".repeat(word[0].length() - 1));
        } else {
            guess.handler.post(new WordGuessRunnable(guess, 0));
        }
    }

    // Starts the current level again from its first word.
    public static void restartGame(VCWordGuess guess) {
        guess.wordIndex = 0;
    }

    public void levelDone() {
        // Stores currentLevel + 1 with commit, so the value is on disk before a finish that may
        // follow; a second call for the same level writes the same value.
        preferences.edit().putInt(getString(R.string.pref_word_guess_count), currentLevel + 1).commit();
    }

    // Moves on to the next level.
    public static void nextLevel(VCWordGuess guess) {
        // Saved before the increment, so the stored count equals the new currentLevel.
        guess.levelDone();
        guess.currentLevel++;
        guess.wordIndex = 0;
    }

    public static void startRound(VCWordGuess guess) {
        showNextWord(guess);
    }

    // option is "" or "2": the first or the second word list; the level starts again.
    public static void selectOption(VCWordGuess guess, String option) {
        guess.option = option;
        // Kept with commit, so the chosen list loads again next time.
        guess.preferences.edit().putString(guess.getString(R.string.pref_word_guess_option), option).commit();
        guess.loadWords();
        guess.optionsDialog.dismiss();
        // With the new list, the same level starts again from its first word.
        restartGame(guess);
        showNextWord(guess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tasks are dropped so none of them plays on the released pool.
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
    }
}
