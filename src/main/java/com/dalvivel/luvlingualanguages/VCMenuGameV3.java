package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.H_2;

import java.util.ArrayList;

import app.ui.ActivityTransitions;
import app.ui.GameMenuItem;
import app.ui.GameSpanLookup;
import app.ui.GradeItem;
import app.ui.TileAdapter;

/**
 * Level grid of one game or course; levels past the free count go through purchase gate 8.
 * Full-width tiles (GameSpanLookup) are unit headers (text only) and unit tests; past the last
 * released level a few tiles are still to come.
 */
public class VCMenuGameV3 extends Activity implements GameMenuItem {

    public static final int SOON_TILES = 3;

    public SharedPreferences preferences;
    public boolean unlocked;

    public GridLayoutManager layoutManager;
    // Suffix of the pref "MENU_POS_<menuKey>" that keeps the scroll position.
    public String menuKey;
    public String language;
    public String uiLanguage;
    public String gameType;
    public ArrayList<GradeItem> items;
    public TileAdapter adapter;
    public RecyclerView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        gameType = getIntent().getStringExtra(getString(R.string.key_game));
        // Without the extra, the grid shows CourseV1.
        if (gameType == null) gameType = "CourseV1";
        language = preferences.getString(getString(R.string.pref_lang), "en");
        uiLanguage = preferences.getString(getString(R.string.pref_ui_lang), "en");
        // Scores and scroll position are kept per game and per language.
        menuKey = gameType + "_" + language;
        unlocked = preferences.getBoolean("DALVIVEL", false);

        // The short-course test comes first, so these languages get 263 levels whatever the game.
        boolean shortCourse = language.equals("ar") || language.equals("hi") || language.equals("pl")
                || language.equals("ru") || language.equals("tr") || language.equals("uk");
        // For example, CourseV3 in a long course: 510 + 1 + 3 = 514 tiles; any short course: 263 +
        // 1 + 3 = 267.
        int count = (shortCourse ? 263 : gameType.equals("CourseV3") ? 510 : 437) + 1 + SOON_TILES;
        GameSpanLookup spans = new GameSpanLookup(this);
        items = new ArrayList<>();
        // level counts only numbered tiles, so headers and tests do not use up level numbers;
        // units count from 1.
        int level = 0, unit = 0;
        for (int position = 0; position < count; position++) {
            GradeItem item = VCMenuGame.item("", "0%");
            // The header test comes before the "soon" test. With 441 tiles and groups of 6,
            // position 438 is both a header and one of the last three, and it shows as a header.
            if (isHeader(position)) {
                item.level = 9;
                item.detail = getString(R.string.course_unit, ++unit);
            } else if (position >= count - SOON_TILES) {
                item.detail = getString(R.string.course_soon);
            } else {
                // A span of 2 fills both columns; outside headers, that tile is a unit test and
                // takes no level number.
                item.detail = spans.getSpanSize(position) == 2 ? getString(R.string.course_test) : getString(R.string.course_level, ++level);
            }
            items.add(item);
        }
        grid = new RecyclerView(this);
        // Two columns, so a span size of 2 means full width.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(spans);
        grid.setLayoutManager(layoutManager);
        setContentView(grid);
        // No adapter is set yet; the pending position is applied at the first layout, after
        // onResume sets the adapter.
        grid.scrollToPosition(preferences.getInt("MENU_POS_" + menuKey, 0));
        applyTransition(true);
    }

    // The first full-width tile of each group is its header.
    public boolean isHeader(int position) {
        // Groups of 7 for CourseV3, 4 for WordPuzzle and 6 otherwise; position 0 is always a
        // header, then 6, 12 and so on for the default.
        return position % (gameType.equals("CourseV3") ? 7 : gameType.equals("WordPuzzle") ? 4 : 6) == 0;
    }

    // Purchase gate 8 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMenu();
    }

    public void refreshMenu() {
        unlocked = preferences.getBoolean("DALVIVEL", false);
        // Each level's best score (storeScore) shows with its prize.
        for (int position = 0; position < items.size(); position++) {
            // Scores are keyed by tile position, which openItem passes as the lesson string, not
            // by level number.
            String best = String.valueOf(preferences.getInt("SCORE_" + menuKey + "_" + position, 0));
            items.get(position).percent = best + "%";
            items.get(position).updateIcon(best, gameType);
        }
        showTiles();
    }

    // A finished level's best score, read by its tile; the best of the game's levels, by its entry in VCMenuGame.
    public static void storeScore(SharedPreferences prefs, String menuKey, String level, int percent) {
        // Both values keep only the maximum: with 80 stored, a new 60 leaves 80. The level best
        // and the game best are written in one apply.
        String key = "SCORE_" + menuKey + "_" + level;
        prefs.edit().putInt(key, Math.max(percent, prefs.getInt(key, 0)))
                .putInt("SCORE_" + menuKey, Math.max(percent, prefs.getInt("SCORE_" + menuKey, 0))).apply();
    }

    // The tiles: from the free-level count on they show the lock, unless the content is unlocked.
    public void showTiles() {
        boolean dark = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        // A new adapter on each refresh; "ma" shows every tile as unlocked.
        adapter = new TileAdapter(this, items, (int) (48 * getResources().getDisplayMetrics().density), 0,
                language.equals("ma") || unlocked, false, dark, H_2.J(language, gameType));
        adapter.listener = this;
        grid.setAdapter(adapter);
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        GameKit.slide(this, opening, () -> ActivityTransitions.menuGameV3Back(this), () -> ActivityTransitions.menuGameV3Forward(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyTransition(false);
    }

    // Opens the level: V1 lessons and the two quizzes take a mode (2 = unit test) and the level
    // position; the V3 games take course, lesson, topic and section ids.
    public void openItem(int position) {
        // Headers open nothing.
        if (isHeader(position)) return;
        Intent intent;
        switch (gameType) {
            case "CourseV1" -> intent = new Intent(this, VCCourseV1.class);
            case "WriteQuiz" -> intent = new Intent(this, VCWriteQuiz.class);
            case "MultiQuiz" -> intent = new Intent(this, VCMultiQuiz.class);
            // The word puzzle takes only the tile position.
            case "WordPuzzle" -> intent = new Intent(this, VCWordPuzzle.class).putExtra(getString(R.string.pos_extra), position);
            default -> intent = new Intent(this, gameType.equals("CourseV3") ? VCCourseV3.class
                    : gameType.equals("ChooseImage") ? VCChooseImage.class
                    : gameType.equals("SkyWords") ? VCSkyWords.class : VCTargetGame.class)
                    .putExtra(getString(R.string.key_course), gameType)
                    .putExtra(getString(R.string.key_lesson), String.valueOf(position))
                    .putExtra(getString(R.string.key_set_name), String.valueOf(position / 7))
                    .putExtra(getString(R.string.key_section), language);
        }
        if (gameType.equals("CourseV1") || gameType.equals("WriteQuiz") || gameType.equals("MultiQuiz")) {
            // Headers have already returned, so a full-width tile here is a unit test.
            intent.putExtra(getString(R.string.key_state), new GameSpanLookup(this).getSpanSize(position) == 2 ? 2 : 1);
            intent.putExtra(getString(R.string.pos_extra), position);
        }
        startActivity(intent);
        applyTransition(true);
    }
}
