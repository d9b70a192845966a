/*
 * Shows two grids, the easy-course lessons and the games, and sends each tap to the screen that
 * plays it. onCreate builds the tiles with "0%" placeholders. refreshMenu runs from every
 * onResume: it reads the purchase flag and the best scores from the "prefs_string" preferences and
 * redraws both adapters. Lessons from position 20 on need the stored purchase; without it a tap
 * starts a customer-info check instead. gameTypes keeps each game's type in tile order, and
 * openGame uses it to pick the level grid or a direct screen.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

import com.revenuecat.purchases.Purchases;

import java.util.ArrayList;

import app.gate.CustomerInfoListener;
import app.ui.ActivityTransitions;
import app.ui.CardAdapter;
import app.ui.CourseGridAdapter;
import app.ui.GradeItem;

/**
 * Courses and games menu: the lessons of the easy course (VCMiriRia; from lesson 20 on through purchase
 * gate 7) and the games, each opened directly or through the level grid of VCMenuGameV3.
 */
public class VCMenuGame extends Activity {

    // The game types VCMenuGameV3's level grid serves; the others open their screen directly.
    public static final String[] LEVEL_GAMES = {"CourseV1", "CourseV3", "ChooseImage", "SkyWords", "TargetGame",
            "WriteQuiz", "MultiQuiz", "WordPuzzle"};
    /**
     * One tile per lesson, positions 0 to 23; refreshMenu reads EASY_SCORE_0 through
     * EASY_SCORE_23, the keys VCMiriRia.advance writes from the position it was started with.
     */
    public static final int EASY_LESSONS = 24;

    public SharedPreferences preferences;
    public boolean unlocked;
    public String[] gameTypes;
    public CardAdapter courseAdapter;
    public CourseGridAdapter gameAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        setContentView(R.layout.activity_menu_game);
        boolean dark = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        courseAdapter = new CardAdapter();
        courseAdapter.context = this;
        courseAdapter.cardSize = size;
        courseAdapter.darkMode = dark;
        courseAdapter.items = new ArrayList();
        for (int i = 0; i < EASY_LESSONS; i++) {
            // course_level gets i + 1, so position 19, the last free lesson, is formatted with 20.
            courseAdapter.items.add(item(getString(R.string.course_level, i + 1), "0%"));
        }
        GridView courses = findViewById(R.id.course_grid);
        courses.setAdapter(courseAdapter);
        courses.setOnItemClickListener((parent, view, position, id) -> openLesson(position));

        String[] games = getResources().getStringArray(R.array.menu_games);
        gameTypes = new String[games.length];
        gameAdapter = new CourseGridAdapter();
        gameAdapter.context = this;
        gameAdapter.itemSize = size;
        gameAdapter.darkMode = dark;
        gameAdapter.quizType = "";
        gameAdapter.items = new ArrayList();
        for (int i = 0; i < games.length; i++) {
            // Each menu_games entry must hold a title and a type separated by "|"; an entry
            // without "|" has no parts[1] and onCreate throws.
            String[] parts = games[i].split("\\|");
            gameTypes[i] = parts[1];
            gameAdapter.items.add(item(parts[0], "0%"));
        }
        GridView gameGrid = findViewById(R.id.game_grid);
        gameGrid.setAdapter(gameAdapter);
        // gameTypes is filled in the same order as gameAdapter.items, so the tapped position
        // indexes straight into it.
        gameGrid.setOnItemClickListener((parent, view, position, id) -> openGame(gameTypes[position]));
        applyTransition(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return from a lesson or game, so the lock and
        // best scores are read fresh before any tap.
        refreshMenu();
    }

    public static GradeItem item(String title, String percent) {
        GradeItem item = new GradeItem();
        item.name = "a_section_bg";
        item.subtitle = "a_icon_section";
        item.icon = "a_icon_arrow";
        item.detail = title;
        item.percent = percent;
        return item;
    }

    // A lesson of the easy course; from lesson 20 on (CardAdapter's lock) only with the purchase.
    public void openLesson(int position) {
        // Positions 0 to 19 always open; from 20 on the flag read in refreshMenu is needed.
        if (position >= 20 && !unlocked) {
            Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(7, this));
            // The tap ends here without opening the lesson; unlockContent only sets the flag, so
            // the lesson opens on a later tap.
            return;
        }
        // VCMiriRia reads this position to pick its word set by parity and to name its best-score
        // key.
        startActivity(new Intent(this, VCMiriRia.class).putExtra(getString(R.string.pos_extra), position));
        applyTransition(true);
    }

    public void openGame(String type) {
        Intent intent;
        if (java.util.Arrays.asList(LEVEL_GAMES).contains(type)) {
            intent = new Intent(this, VCMenuGameV3.class).putExtra(getString(R.string.key_game), type);
        } else {
            // Only SpeedQuiz, WordGuess and MemoryGame are tested by name; any other type opens
            // VCBatWordsIntro.
            intent = new Intent(this, type.equals("SpeedQuiz") ? VCSpeedQuiz.class : type.equals("WordGuess")
                    ? VCWordGuess.class : type.equals("MemoryGame") ? VCMemoryGame.class : VCBatWordsIntro.class);
        }
        startActivity(intent);
        applyTransition(true);
    }

    // Purchase gate 7 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    public void refreshMenu() {
        unlocked = preferences.getBoolean("DALVIVEL", false);
        courseAdapter.hidden = unlocked;
        // Each lesson's best score of the easy course (VCMiriRia.advance) picks its stars.
        for (int i = 0; i < EASY_LESSONS; i++)
            ((GradeItem) courseAdapter.items.get(i)).percent = preferences.getInt("EASY_SCORE_" + i, 0) + "%";
        courseAdapter.notifyDataSetChanged();
        // Each game's best level score (VCMenuGameV3.storeScore); the speed quiz's best count (VCSpeedQuiz.endRound), no "%".
        String language = preferences.getString(getString(R.string.pref_lang), "en");
        for (int i = 0; i < gameTypes.length; i++) {
            boolean speedQuiz = gameTypes[i].equals("SpeedQuiz");
            // With type WriteQuiz and language es the key is SCORE_WriteQuiz_es, the per-game key
            // storeScore writes under menuKey WriteQuiz_es; a game never played reads 0.
            String best = String.valueOf(preferences.getInt(speedQuiz ? "SPEED_QUIZ_BEST" : "SCORE_" + gameTypes[i] + "_" + language, 0));
            ((GradeItem) gameAdapter.items.get(i)).percent = speedQuiz ? best : best + "%";
            ((GradeItem) gameAdapter.items.get(i)).updateIcon(best, gameTypes[i]);
        }
        // The game grid gets the same purchase flag, and it is redrawn only after every item is
        // updated.
        gameAdapter.locked = unlocked;
        gameAdapter.notifyDataSetChanged();
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        GameKit.slide(this, opening, () -> ActivityTransitions.menuGameBack(this), () -> ActivityTransitions.menuGameForward(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyTransition(false);
    }
}
