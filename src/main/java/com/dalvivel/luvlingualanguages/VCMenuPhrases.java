package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.revenuecat.purchases.Purchases;

import java.util.ArrayList;

import app.gate.CustomerInfoListener;
import app.ui.ActivityTransitions;
import app.ui.GradeItem;
import app.ui.WordListAdapter;

/**
 * Phrases menu; its locked items go through purchase gate 11.
 */
public class VCMenuPhrases extends Activity {

    public SharedPreferences preferences;
    public boolean unlocked;
    public String language;
    public ListView list;
    public WordListAdapter adapter;

    // Free lessons of a learned language: the rows WordListAdapter gives their prize icon.
    public static int freeLessons(String language) {
        // For example, "th" gives 6 free lessons (positions 0-5), "en" gives 15 and any other
        // language 12.
        if (language.equals("th") || language.equals("vi")) return 6;
        if (language.equals("ja")) return 5;
        return language.equals("en") ? 15 : 12;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = preferences.getString(getString(R.string.pref_lang), "en");
        boolean darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        // The theme has to be set before setContentView for the inflated views to take it.
        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_menu_phrases);
        list = findViewById(R.id.phrases_menu_list);
        list.setBackgroundColor(getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        adapter = new WordListAdapter();
        adapter.context = this;
        adapter.language = language;
        // A smallest width of 600 dp or more counts as large.
        adapter.large = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        adapter.items = new ArrayList();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> openLesson(position));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.phrasesMenuBack(this);
            ActivityTransitions.phrasesMenuForward(this);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    // The scores change in the phrases screen: redraw on every return.
    @Override
    public void onResume() {
        super.onResume();
        refreshMenu();
    }

    // A free lesson, or any once bought, opens; a locked one runs the purchase check.
    public void openLesson(int position) {
        // Positions are 0-based: with 12 free lessons, positions 0-11 open without a purchase.
        if (position < freeLessons(language) || unlocked) {
            startActivity(new Intent(this, VCPhrasesView.class).putExtra("lesson", position));
            applyTransition(true);
        } else {
            // Nothing opens on this tap. The check answers later, and a purchase sets unlocked
            // through unlockContent.
            Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(11, this));
        }
    }

    // Purchase gate 11 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    // One row per lesson of the learned language: its name, the share of its phrases heard and the prize for it.
    public void refreshMenu() {
        // Read again on every return, so a purchase made on another screen shows here.
        unlocked = preferences.getBoolean("DALVIVEL", false);
        adapter.reverse = unlocked;
        String[] names = getResources().getStringArray(R.array.phrase_lessons);
        // Cleared first, so repeated resumes don't stack duplicate rows.
        adapter.items.clear();
        // phrase_lessons needs at least as many names as the language has lessons.
        for (int i = 0; i < VCPhrasesView.lessonCount(this, language); i++) {
            GradeItem item = new GradeItem();
            // The score is stored as a string. A lesson never played reads "0" and shows "0%".
            String score = preferences.getString(VCPhrasesView.scoreKey(language, i), "0");
            item.category = names[i];
            item.percent = score + "%";
            item.updateIcon(score, "Phrases");
            adapter.items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        GameKit.slide(this, opening, () -> ActivityTransitions.phrasesMenuBack(this), () -> ActivityTransitions.phrasesMenuForward(this));
    }
}
