/*
 * Shows a grid of alphabet quiz cells and starts VCAlphabetQuiz with the tapped cell's alphabet,
 * row range, quiz type and icon. onResume rebuilds the adapter and a list of intents in the same
 * loop, so grid positions index the intents directly and the stored scores are read fresh. While
 * the content is locked, tapping a cell past the eighth asks the CustomerInfoListener gate
 * instead, and unlockContent and refreshMenu update the grid afterwards.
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
import app.ui.GradeItem;
import app.ui.LanguageGridAdapter;

/**
 * Alphabet quiz menu; its locked items go through purchase gate 3.
 */
public class VCAlphabetQuizMenu extends Activity {

    public SharedPreferences preferences;
    /**
     * Read once in onCreate from the preference "DALVIVEL".
     */
    public boolean unlocked;

    public GridView grid;
    public LanguageGridAdapter adapter;
    // The quiz each cell starts, in the order of adapter.items.
    public ArrayList<Intent> quizzes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        unlocked = preferences.getBoolean("DALVIVEL", false);
        setContentView(R.layout.activity_alphabet_quiz_menu);
        grid = findViewById(R.id.quiz_grid);
        // Grid positions match the quizzes indices because onResume fills both in the same order.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The first 8 quizzes are free.
            if (!unlocked && position >= 8) {
                Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(3, this));
                return;
            }
            startActivity(quizzes.get(position));
            // Called right after startActivity, so the pair applies to the quiz screen opening.
            applyTransition(true);
        });
        applyTransition(true);
    }

    // One cell per alphabet of the learned language, letter group (6 letters, the last one takes the rest) and quiz
    // type (choose, listen, write), with the last score.
    @Override
    public void onResume() {
        super.onResume();
        String language = preferences.getString(getString(R.string.pref_lang), "en");
        // getIdentifier returns 0 when the language has no menu array, and the English menu is
        // used then.
        int menu = getResources().getIdentifier("quiz_menu_" + language, "array", getPackageName());
        String[] alphabets = getResources().getStringArray(menu != 0 ? menu : R.array.quiz_menu_en);
        String[] types = getResources().getStringArray(R.array.quiz_types);
        adapter = new LanguageGridAdapter();
        adapter.context = this;
        adapter.items = new ArrayList();
        // The adapter gets the first alphabet name of the menu.
        adapter.language = alphabets[0];
        // 64 dp in pixels; at density 2 that is 128.
        adapter.size = (int) (64 * getResources().getDisplayMetrics().density);
        adapter.unlocked = unlocked;
        quizzes = new ArrayList<>();
        for (String alphabet : alphabets) {
            String[] rows = getResources().getStringArray(getResources().getIdentifier("quiz_" + alphabet, "array", getPackageName()));
            // Integer division: 46 rows give 7 groups, and the last one spans rows 36–45; 4 rows
            // still give 1 group.
            int groups = Math.max(1, rows.length / 6);
            for (int g = 0; g < groups; g++) {
                int from = g * 6, to = g == groups - 1 ? rows.length : from + 6;
                for (int type = 0; type < 3; type++) {
                    GradeItem item = new GradeItem();
                    // The same key VCAlphabetQuiz writes; an unplayed quiz shows "0".
                    String score = preferences.getString("AQ_" + alphabet + "_" + from + "_" + type, "0");
                    item.name = "a_section_bg";
                    item.subtitle = "alphabet_pic";
                    // Label such as "first–last type", made from the first field of the group's
                    // first and last rows.
                    item.category = rows[from].split("\\|")[0] + "–" + rows[to - 1].split("\\|")[0] + " " + types[type];
                    item.percent = score + "%";
                    item.updateIcon(score, "AlphabetQuiz");
                    adapter.items.add(item);
                    // The extras use the names VCAlphabetQuiz reads in onCreate.
                    quizzes.add(new Intent(this, VCAlphabetQuiz.class).putExtra("ALPHABET", alphabet)
                            .putExtra("QUIZ_TYPE", type).putExtra("FROM", from).putExtra("TO", to).putExtra("ICON", item.icon));
                }
            }
        }
        // A new adapter on every resume, so a score saved by the quiz appears on return.
        grid.setAdapter(adapter);
    }

    // Purchase gate 3 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    public void refreshMenu() {
        // Copies the flag into the adapter and redraws the cells.
        adapter.unlocked = unlocked;
        adapter.notifyDataSetChanged();
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        if (opening) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
        }
    }

    @Override
    public void onBackPressed() {
        // The close pair runs after the activity finishes.
        super.onBackPressed();
        applyTransition(false);
    }
}
