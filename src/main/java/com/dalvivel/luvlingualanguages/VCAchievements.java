/*
 * Builds the achievements screen: a set of cards over six hidden page panels, each with back and
 * forward buttons around a text, plus a grid of phrase-lesson tiles. onCreate builds the cards and
 * panels in code, wires the buttons to AchievementsClickListener by code, then calls reloadAll,
 * which reads every page array and each lesson's stored score. The page indexes page1Index to
 * page6Index move through pageForward and pageBack, which wrap at pageSize. updatePage1 to
 * updatePage6 redraw one page from its index, and openPage swaps the cards for one page's panel.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.AchievementsClickListener;
import app.ui.GradeItem;
import app.ui.GridAdapter;

/**
 * Six achievement pages behind an overview of cards.
 */
public class VCAchievements extends Activity {

    // Current item of each page.
    public int page1Index, page2Index, page3Index, page4Index, page5Index, page6Index;

    /**
     * card1 to card6 and panel1 to panel6 are set in onCreate to the entries of cards and of the
     * built panels; extraCard is the lesson grid.
     */
    public View card1, card2, card3, card4, card5, card6, extraCard;
    public View panel1, panel2, panel3, panel4, panel5, panel6;
    public View buttonLeft, buttonRight;

    public SharedPreferences preferences;
    // The six pages: titles, items (all pages hold pageSize items) and the text view of each panel.
    public String[] pageTitles;
    /**
     * Each row stays null until reloadAll fills it from its array.
     */
    public String[][] pageItems = new String[6][];
    /**
     * Taken from page 1's array only; showPage and the wrap helpers index every page by it, so
     * each page array needs at least this many items.
     */
    public int pageSize;
    public TextView[] pageTexts = new TextView[6];
    public TextView[] cards = new TextView[6];
    // The extra card: one tile per phrase lesson with its score and prize.
    public GridAdapter lessonTiles;

    // Listener codes of each page's forward and back buttons.
    static final int[] FORWARD = {0, 2, 4, 9, 11, 13}, BACK = {1, 3, 5, 10, 12, 14};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        boolean darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        setContentView(R.layout.activity_achievements);
        findViewById(R.id.screen_root).setBackgroundColor(getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));

        pageTitles = getResources().getStringArray(R.array.achievement_pages);
        ViewGroup overview = findViewById(R.id.achievements_cards);
        ViewGroup frame = findViewById(R.id.achievements_frame);
        View[] panels = new View[6];
        // Each pass adds card i at position i of the overview and one invisible panel to the
        // frame: back button, text, forward button. For example, page 4 (i = 3) gets back code 10
        // and forward code 9.
        for (int i = 0; i < 6; i++) {
            // The loop counter is copied so the card's lambda can capture it.
            final int page = i;
            cards[i] = new TextView(this);
            cards[i].setPadding(24, 24, 24, 24);
            cards[i].setTextSize(20);
            if (darkMode) cards[i].setTextColor(getColor(R.color.text_on_dark));
            cards[i].setOnClickListener(v -> openPage(page));
            overview.addView(cards[i], i);

            LinearLayout panel = new LinearLayout(this);
            panel.setGravity(Gravity.CENTER);
            panel.addView(pageButton("<", BACK[i]));
            pageTexts[i] = new TextView(this);
            pageTexts[i].setTextSize(20);
            if (darkMode) pageTexts[i].setTextColor(getColor(R.color.text_on_dark));
            pageTexts[i].setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives the text all the room left between the two buttons.
            panel.addView(pageTexts[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            panel.addView(pageButton(">", FORWARD[i]));
            panel.setVisibility(View.INVISIBLE);
            frame.addView(panel);
            panels[i] = panel;
        }
        card1 = cards[0]; card2 = cards[1]; card3 = cards[2]; card4 = cards[3]; card5 = cards[4]; card6 = cards[5];
        panel1 = panels[0]; panel2 = panels[1]; panel3 = panels[2]; panel4 = panels[3]; panel5 = panels[4]; panel6 = panels[5];

        lessonTiles = new GridAdapter(0);
        lessonTiles.context = this;
        lessonTiles.items = new ArrayList();
        // A smallest screen width of 600dp or more counts as a tablet.
        lessonTiles.tablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        GridView grid = findViewById(R.id.achievements_extra);
        grid.setAdapter(lessonTiles);
        extraCard = grid;
        // A tap on the tiles reloads every page.
        grid.setOnItemClickListener((parent, view, position, id) -> new AchievementsClickListener(this, 7).onClick(view));

        buttonLeft = findViewById(R.id.achievements_left);
        buttonRight = findViewById(R.id.achievements_right);
        buttonLeft.setOnClickListener(new AchievementsClickListener(this, 6));
        buttonRight.setOnClickListener(new AchievementsClickListener(this, 8));
        // performClick runs the code 8 listener once at start, as a tap would; reloadAll only runs
        // after it.
        buttonRight.performClick();
        reloadAll();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public Button pageButton(String label, int code) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new AchievementsClickListener(this, code));
        return button;
    }

    // Shows one page in place of the overview; the overview button (right) is lit.
    public void openPage(int page) {
        // Every card and the lesson grid are hidden; only the chosen panel is made visible, and
        // the other panels keep their visibility.
        for (TextView card : cards) card.setVisibility(View.INVISIBLE);
        extraCard.setVisibility(View.INVISIBLE);
        ((View) pageTexts[page].getParent()).setVisibility(View.VISIBLE);
        buttonLeft.setBackgroundResource(R.drawable.nav_button);
        buttonRight.setBackgroundResource(R.drawable.nav_button_2);
    }

    // The next index of a page.
    public static int pageForward(VCAchievements achievements, int index) {
        // Wraps to the first item, e.g. with pageSize 10, index 9 becomes 0.
        return (index + 1) % achievements.pageSize;
    }

    // The previous index of a page.
    public static int pageBack(VCAchievements achievements, int index) {
        // Adding pageSize first keeps the result non-negative: index 0 with pageSize 10 gives 9,
        // where (0 - 1) % 10 would give -1.
        return (index + achievements.pageSize - 1) % achievements.pageSize;
    }

    public void showPage(int page, int index) {
        // The position is shown 1-based, e.g. index 2 of 10 reads "3 / 10".
        pageTexts[page].setText(pageTitles[page] + "\n\n" + pageItems[page][index] + "\n\n" + (index + 1) + " / " + pageSize);
    }

    public void updatePage1() {
        showPage(0, page1Index);
    }

    public void updatePage2() {
        showPage(1, page2Index);
    }

    public void updatePage3() {
        showPage(2, page3Index);
    }

    public void updatePage4() {
        showPage(3, page4Index);
    }

    public void updatePage5() {
        showPage(4, page5Index);
    }

    public void updatePage6() {
        showPage(5, page6Index);
    }

    // Reads the pages and the phrase lessons' scores again and redraws everything.
    public void reloadAll() {
        for (int i = 0; i < 6; i++) {
            // Page i reads the array named achievements_(i + 1), so pages 1 to 6 map to
            // achievements_1 to achievements_6.
            pageItems[i] = getResources().getStringArray(getResources().getIdentifier("achievements_" + (i + 1), "array", getPackageName()));
            cards[i].setText(pageTitles[i]);
        }
        // Set before the updatePage calls because showPage prints it and the wrap helpers divide
        // by it.
        pageSize = pageItems[0].length;
        updatePage1();
        updatePage2();
        updatePage3();
        updatePage4();
        updatePage5();
        updatePage6();

        String language = preferences.getString(getString(R.string.pref_lang), "en");
        String[] names = getResources().getStringArray(R.array.phrase_lessons);
        // Clearing first keeps a repeated reload from adding the tiles twice.
        lessonTiles.items.clear();
        // The lesson count and score keys come from VCPhrasesView; phrase_lessons needs a name for
        // each lesson counted.
        for (int lesson = 0; lesson < VCPhrasesView.lessonCount(this, language); lesson++) {
            GradeItem item = new GradeItem();
            // A lesson with no stored score reads as "0" and shows as "0%".
            String score = preferences.getString(VCPhrasesView.scoreKey(language, lesson), "0");
            item.name = "a_section_bg";
            item.subtitle = "trophy";
            item.detail = names[lesson];
            item.percent = score + "%";
            item.updateIcon(score, "Phrases");
            lessonTiles.items.add(item);
        }
        // The grid only redraws its tiles after the adapter is told its items changed.
        lessonTiles.notifyDataSetChanged();
    }
}
