package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.revenuecat.purchases.Purchases;

import java.util.ArrayList;
import java.util.HashMap;

import app.gate.CustomerInfoListener;
import app.network.ConnectivityHelper;
import app.ui.ActivityTransitions;
import app.ui.GradeItem;

/**
 * Grammar menu: the groups of the grammar course with their scores; a group opens VCMenuGrammarExp. Groups from 8 on
 * go through purchase gate 9.
 */
public class VCMenuGrammar extends Activity {

    public SharedPreferences preferences;
    public boolean unlocked;
    public String languageCode;
    public String[] groupTitles;
    public ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // The course code picks the "grammar_groups_" and "grammar_quizzes_" arrays; both must
        // exist for it, or the 0 id from getIdentifier makes the read throw.
        languageCode = VCMenuGrammarExp.course(this, preferences);
        groupTitles = getResources().getStringArray(getResources().getIdentifier("grammar_groups_" + languageCode, "array", getPackageName()));
        setContentView(R.layout.activity_menu_grammar);
        list = findViewById(R.id.grammar_menu_list);
        list.setOnItemClickListener((parent, view, position, id) -> openGroup(position));
        applyTransition(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.menuGrammarForward(this);
    }

    // The scores may have changed in a quiz opened from here.
    @Override
    protected void onResume() {
        super.onResume();
        // Also loads unlocked, which stays false from onCreate until this first resume.
        refreshMenu();
    }

    // As the quizzes from child 8 on in VCMenuGrammarExp, the groups from 8 on are premium.
    public void openGroup(int position) {
        // Positions are 0-based, so position 8 is the ninth group.
        if (!unlocked && position >= 8) {
            // Offline, only the message is shown, and is_con_int_<ui> must exist for every
            // interface language.
            if (ConnectivityHelper.isOnline(this)) {
                Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(9, this));
            } else {
                String ui = preferences.getString(getString(R.string.pref_ui_lang), "en");
                Toast.makeText(getApplicationContext(), getString(getResources().getIdentifier("is_con_int_" + ui, "string", getPackageName())), Toast.LENGTH_LONG).show();
            }
            return;
        }
        startActivity(new Intent(this, VCMenuGrammarExp.class).putExtra("GROUP", position));
        applyTransition(true);
    }

    // Purchase gate 9 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    // One row per group: its mean quiz score with the prize for it, or the lock.
    public void refreshMenu() {
        unlocked = preferences.getBoolean("DALVIVEL", false);
        int[] quizzes = getResources().getIntArray(getResources().getIdentifier("grammar_quizzes_" + languageCode, "array", getPackageName()));
        ArrayList<String> scores = new ArrayList<>();
        // The quiz groups come first; the groups that open a topic menu have no score.
        for (int g = 0; g < quizzes.length && quizzes[g] > 0; g++) {
            int sum = 0;
            for (String score : VCMenuGrammarExp.scores(preferences, languageCode, g, quizzes[g])) sum += Integer.parseInt(score);
            scores.add(String.valueOf(sum / quizzes[g]));
        }
        ArrayList items = GradeItem.fromGrammarScores(groupTitles, scores);
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            GradeItem item = (GradeItem) items.get(i);
            HashMap<String, Object> row = new HashMap<>();
            row.put("name", item.name);
            row.put("percent", item.percent);
            // The lock follows openGroup's rule: locked from index 8 until unlocked.
            row.put("icon", !unlocked && i >= 8 ? R.drawable.badge_locked : getResources().getIdentifier(item.icon, "drawable", getPackageName()));
            rows.add(row);
        }
        // The adapter is rebuilt on each resume, so the new scores and the lock show.
        list.setAdapter(new SimpleAdapter(this, rows, R.layout.list_item_progress_child,
                new String[]{"name", "percent", "icon"}, new int[]{R.id.text_title, R.id.text_percent, R.id.img_progress}));
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        GameKit.slide(this, opening, () -> ActivityTransitions.menuGrammarBack(this), () -> ActivityTransitions.menuGrammarForward(this));
    }
}
