/*
 * Runs a card-matching game over word/meaning rows. Each round deals PAIRS pairs as face-down
 * cards in a grid, and flip opens them two at a time, keeps pairs whose pair numbers match and
 * counts every flip. When every card of a round is matched, roundsLeft drops and MemoryGameTask 2
 * is posted, while a mismatch shows the hint and posts task 0. faces, pairs, shown and matched are
 * parallel by card position and are rebuilt by resetCards, which reads the roundsLeft that
 * restartGame sets. finishGame turns the total flips into a percentage, saves the points and posts
 * task 3.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.ActivityTransitions;
import app.ui.MessageDialog;
import app.ui.MemoryGameClickListener;
import app.ui.MemoryGameTask;
import app.ui.ScoreResult;
import app.ui.SoundLoadCompleteListener;

/**
 * Memory card game: match each word with its meaning, two pairs a round, round by round, then the
 * result and (on the second play, once) rating dialogs.
 */
public class VCMemoryGame extends Activity {

    /**
     * With 2 rounds of 2 pairs, a full game has 8 cards to match, and perfect play takes 8 flips.
     */
    public static final int ROUNDS = 2, PAIRS = 2;

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean muted, playStartSound;
    public SoundPool soundPool;
    public int startSoundId, lowScoreSoundId, highScoreSoundId;

    public Dialog optionsDialog, infoDialog, confirmDialog, startDialog, hintDialog;
    public AlertDialog resultDialog, rateDialog;
    public boolean hintShowing, paused, resultShowing;

    public BaseAdapter cardAdapter;
    public ImageView statusImage;
    public int flipCount, roundsLeft, playCount, pointsGained, scorePercent;
    public ScoreResult stats;

    public boolean darkMode, largeText;
    public String languageCode;
    public int dialogButtonSize, symbolSize, rowSize, textWidth, buttonSize;

    // The rating prompt is shown once.
    public SharedPreferences prefs;
    public boolean rateShown;
    public String rateShownKey;

    public String[][] rows;
    // The cards of the round: face text, pair number, shown, matched; the (up to two) open cards.
    public ArrayList<String> faces = new ArrayList<>();
    public ArrayList<Integer> pairs = new ArrayList<>();
    public boolean[] shown, matched;
    /**
     * -1 means no card is in that slot. secondCard is only set for a mismatched pair that is still
     * face up.
     */
    public int firstCard = -1, secondCard = -1, totalFlips, bestPercent;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        darkMode = prefs.getBoolean(getString(R.string.persist_dark_mode), false);
        muted = !prefs.getBoolean(getString(R.string.pref_sound), true);
        playStartSound = true;
        languageCode = prefs.getString(getString(R.string.pref_ui_lang), "en");
        rateShownKey = getString(R.string.pref_memory_rate_shown);
        rateShown = prefs.getBoolean(rateShownKey, false);
        // A smallest width of 600 dp or more counts as a large screen.
        largeText = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        float dp = getResources().getDisplayMetrics().density;
        // Example: at density 2.0 the sizes come out as 128, 64, 160 and 112 pixels.
        symbolSize = (int) (64 * dp);
        rowSize = (int) (32 * dp);
        textWidth = (int) (80 * dp);
        buttonSize = dialogButtonSize = (int) (56 * dp);
        // Each row needs at least two columns, a word and its meaning, because resetCards reads
        // row[0] and row[1].
        rows = GameKit.rows(this, "memory_cards", prefs.getString(getString(R.string.pref_lang), "en"));

        setContentView(R.layout.activity_memory_game);
        statusImage = findViewById(R.id.mg_status);
        cardAdapter = new BaseAdapter() {
            public int getCount() { return faces.size(); }
            public Object getItem(int position) { return faces.get(position); }
            public long getItemId(int position) { return position; }
            public View getView(int position, View view, ViewGroup parent) {
                TextView card = view == null ? new TextView(VCMemoryGame.this) : (TextView) view;
                card.setTextSize(24);
                card.setPadding(0, rowSize / 2, 0, rowSize / 2);
                // Recycled views are reused. A card shows its face while open or matched, and "?"
                // otherwise.
                card.setText(shown[position] || matched[position] ? faces.get(position) : "?");
                return card;
            }
        };
        GridView grid = findViewById(R.id.mg_grid);
        grid.setAdapter(cardAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> flip(position));
        findViewById(R.id.mg_menu).setOnClickListener(v -> {
            paused = true;
            optionsDialog.show();
        });
        findViewById(R.id.mg_info).setOnClickListener(v -> infoDialog.show());

        optionsDialog = MessageDialog.create(this, "Paused", "Restart", new MemoryGameClickListener(this, 0), "Resume", new MemoryGameClickListener(this, 1));
        infoDialog = MessageDialog.create(this, "Turn two cards: a word and its meaning make a pair.", "OK", new MemoryGameClickListener(this, 2), null, null);
        confirmDialog = MessageDialog.create(this, "Leave the game?", "Leave", new MemoryGameClickListener(this, 3), null, null);
        startDialog = MessageDialog.create(this, "Match each word with its meaning!", "Go", v -> startDialog.dismiss(), null, null);
        hintDialog = MessageDialog.create(this, "Not a pair", null, null, null, null);

        soundPool = GameKit.soundPool();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 9));
        startSoundId = soundPool.load(this, R.raw.sound_start, 1);
        lowScoreSoundId = soundPool.load(this, R.raw.sound_low_score, 1);
        highScoreSoundId = soundPool.load(this, R.raw.sound_high_score, 1);
        // The click sound is loaded without keeping its id.
        soundPool.load(this, R.raw.sound_click, 1);

        // restartGame has to run before resetCards, because the round index is derived from
        // roundsLeft. This order is kept inside resetGame.
        resetGame(this);
        startGame(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.memoryGameBack(this);
        } else {
            overridePendingTransition(R.anim.activity_forward_back, R.anim.enter_activity_back);
        }
    }

    public void flip(int card) {
        // Taps are ignored while paused, while the hint or result is up, after the last round, and
        // on a card that is already open or matched.
        if (paused || hintShowing || resultShowing || roundsLeft == 0 || shown[card] || matched[card]) return;
        // A mismatched pair left face up is turned back before the new card opens, so at most two
        // cards are ever open.
        if (secondCard >= 0) {
            shown[firstCard] = shown[secondCard] = false;
            firstCard = secondCard = -1;
        }
        shown[card] = true;
        flipCount++;
        totalFlips++;
        if (firstCard < 0) {
            firstCard = card;
        } else if (pairs.get(firstCard).equals(pairs.get(card))) {
            matched[firstCard] = matched[card] = true;
            firstCard = -1;
            statusImage.setImageResource(R.drawable.icon_check_green);
            boolean roundDone = true;
            // roundDone stays true only if every card is matched.
            for (boolean m : matched) roundDone &= m;
            if (roundDone) {
                roundsLeft--;
                handler.postDelayed(new MemoryGameTask(this, 2), 800);
            }
        } else {
            // firstCard is kept alongside secondCard, so the next flip can turn both back.
            secondCard = card;
            hintDialog.show();
            hintShowing = true;
            handler.postDelayed(new MemoryGameTask(this, 0), 800);
        }
        cardAdapter.notifyDataSetChanged();
    }

    public static void resetGame(VCMemoryGame game) {
        game.restartGame();
        game.resetCards();
    }

    public static void startGame(VCMemoryGame game) {
        game.cardAdapter.notifyDataSetChanged();
        game.handler.post(new MemoryGameTask(game, 1));
    }

    // After the rating prompt: a new game.
    public static void advanceGame(VCMemoryGame game) {
        resetGame(game);
    }

    public static void saveResults(VCMemoryGame game) {
        // commit writes synchronously. The stored value is whatever ScoreResult holds as points.
        game.prefs.edit().putInt(game.getString(R.string.pref_memory_points), game.stats.points).commit();
    }

    public static void exitGame(VCMemoryGame game) {
        game.finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.memoryGameForward(game);
        } else {
            game.overridePendingTransition(R.anim.activity_forward, R.anim.exit_activity_back);
        }
    }

    public static void resize(View view, int height, int width) {
        GameKit.size(view, height, width);
    }

    public static void resizeText(TextView view, int height, int width) {
        GameKit.size(view, height, width);
    }

    public void onConfirm() {
        exitGame(this);
    }

    public void restartGame() {
        resultShowing = false;
        roundsLeft = ROUNDS;
        flipCount = totalFlips = 0;
        statusImage.setImageResource(R.drawable.memory_status_idle);
    }

    // Deals the cards of the next round face down (none after the last round).
    public void resetCards() {
        faces.clear();
        pairs.clear();
        // Example: with 1 round left, round is 1 and the rows used are 2 and 3. The modulo wraps
        // the index when rows has fewer entries.
        int round = ROUNDS - roundsLeft;
        for (int p = 0; roundsLeft > 0 && p < PAIRS; p++) {
            String[] row = rows[(round * PAIRS + p) % rows.length];
            faces.add(row[0]);
            faces.add(row[1]);
            pairs.add(p);
            pairs.add(p);
        }
        // Both lists get a Random with the same seed and have the same size, so they receive the
        // same permutation. Each face therefore keeps its pair number.
        long seed = System.nanoTime();
        Collections.shuffle(faces, new java.util.Random(seed));
        Collections.shuffle(pairs, new java.util.Random(seed));
        shown = new boolean[faces.size()];
        matched = new boolean[faces.size()];
        firstCard = secondCard = -1;
    }

    public void finishGame() {
        // Example: finishing in 10 flips gives 100*8/10 = 80, and 8 flips gives 100. totalFlips is
        // at least 8 by then, because every card was flipped.
        scorePercent = Math.min(100, 100 * 2 * PAIRS * ROUNDS / totalFlips);
        pointsGained = scorePercent;
        int points = prefs.getInt(getString(R.string.pref_memory_points), 0);
        // The new-best flag compares against the best from before this play, which is updated only
        // after. playCount is raised before it is passed.
        stats = new ScoreResult(points, points, pointsGained, getResources().getStringArray(R.array.rank_titles),
                getResources().getStringArray(R.array.rank_badges), getResources().getIntArray(R.array.rank_points),
                scorePercent > bestPercent, ++playCount);
        bestPercent = Math.max(bestPercent, scorePercent);
        // Each finished play adds its points, whatever follows it (replay, rating or leaving).
        saveResults(this);
        resultShowing = true;
        handler.post(new MemoryGameTask(this, 3));
    }

    public void showCards(boolean visible) {
        // The flag is applied to every card, including matched ones, which are shown either way.
        for (int i = 0; i < shown.length; i++) shown[i] = visible;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only asks for confirmation.
        confirmDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending MemoryGameTasks so none of them runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
    }
}
