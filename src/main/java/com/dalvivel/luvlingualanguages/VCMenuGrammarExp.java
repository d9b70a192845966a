package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.ActivityTransitions;
import app.ui.EmptyGroupCollapseListener;
import app.ui.EmptyGroupExpandListener;
import app.ui.ExpandableGroupClickListener;
import app.ui.ExpandableProgressAdapter;
import app.ui.GameHelper;
import app.ui.GrammarGroupClickListener;
import app.ui.GrammarMenuChildClickListener;
import app.ui.NoOpChildClickListener;

/**
 * Expandable grammar menu: quiz groups and sub-menus; children from 8 on go through purchase gate 10.
 */
public class VCMenuGrammarExp extends Activity {

    public SharedPreferences preferences;
    public boolean premium;

    public String languageCode;
    public String connectionSuffix;
    public String[] groupTitles;
    public String positionKey;
    public int checkCount;

    public ExpandableListView list;
    public ExpandableProgressAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        premium = preferences.getBoolean("DALVIVEL", false);
        checkCount = preferences.getInt("CHECK_COUNT_G", 0);
        languageCode = course(this, preferences);
        connectionSuffix = preferences.getString(getString(R.string.pref_ui_lang), "en");
        // The quizzes read the position under pos_extra, in every branch of GrammarMenuChildClickListener.
        positionKey = getString(R.string.pos_extra);
        // The resource name is built from the course code, so every course that course() can
        // return needs a grammar_groups_ array, and a grammar_quizzes_ array to match.
        groupTitles = getResources().getStringArray(getResources().getIdentifier("grammar_groups_" + languageCode, "array", getPackageName()));
        // quizzes[g] is the quiz count of group g, so this array needs at least as many entries as
        // groupTitles.
        int[] quizzes = getResources().getIntArray(getResources().getIdentifier("grammar_quizzes_" + languageCode, "array", getPackageName()));

        adapter = new ExpandableProgressAdapter();
        adapter.context = this;
        adapter.groupNames = groupTitles;
        adapter.prefix = getString(R.string.grammar_quiz_prefix);
        // 48 dp in pixels, for example 96 px at density 2.0.
        adapter.iconSize = (int) (48 * getResources().getDisplayMetrics().density);
        // True for large and xlarge screens, since the size values rise with the screen class.
        adapter.largeText = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // With premium set, the adapter is told to hide the locks.
        adapter.hideLocked = premium;
        adapter.childrenByGroup = new HashMap();
        adapter.locksByGroup = new HashMap();
        adapter.scoresByGroup = new HashMap();
        // The three maps are keyed by group title, so two groups with the same title would share
        // one entry.
        for (int g = 0; g < groupTitles.length; g++) {
            ArrayList<String> children = new ArrayList<>(), locks = new ArrayList<>();
            for (int c = 0; c < quizzes[g]; c++) {
                // Labels start at 1, while score keys and child indexes start at 0: the child
                // labelled "1" is quiz 0.
                children.add(String.valueOf(c + 1));
                // As in GrammarMenuChildClickListener, quizzes from child 8 on are premium ("0" shows the lock).
                locks.add(c < 8 ? "1" : "0");
            }
            adapter.childrenByGroup.put(groupTitles[g], children);
            adapter.locksByGroup.put(groupTitles[g], locks);
        }

        setContentView(R.layout.activity_menu_grammar_exp);
        list = findViewById(R.id.grammar_exp_list);
        list.setAdapter(adapter);
        list.setOnGroupExpandListener(new EmptyGroupExpandListener());
        list.setOnGroupCollapseListener(new EmptyGroupCollapseListener());
        // Only the English course opens topic menus from its groups; the Korean course starts no quiz.
        list.setOnGroupClickListener(languageCode.equals("en") ? new GrammarGroupClickListener(this) : new ExpandableGroupClickListener());
        list.setOnChildClickListener(languageCode.equals("ko") ? new NoOpChildClickListener() : new GrammarMenuChildClickListener(this));
        // The group picked in VCMenuGrammar.
        int group = getIntent().getIntExtra("GROUP", 0);
        list.expandGroup(group);
        list.setSelectedGroup(group);

        // The open pair runs here; API 34 and up also registers the forward pair.
        applyTransition(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.grammarExpForward(this);
    }

    // The grammar course of the learned language; a language without a course of its own takes the English one.
    public static String course(Activity activity, SharedPreferences preferences) {
        return GameHelper.language(activity, preferences, "grammar_groups_");
    }

    // Best scores (percent) of the quizzes of a group, stored as "GRAMMAR_SCORE_<course>_<group>_<quiz>".
    public static ArrayList<String> scores(SharedPreferences preferences, String course, int group, int count) {
        ArrayList<String> scores = new ArrayList<>();
        for (int c = 0; c < count; c++)
            scores.add(String.valueOf(preferences.getInt("GRAMMAR_SCORE_" + course + "_" + group + "_" + c, 0)));
        return scores;
    }

    // Purchase gate 10 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        // Only the field changes. The adapter picks it up at the next updateViews, which onResume
        // calls.
        premium = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order matters: refreshMenu reloads premium and the scores before updateViews hands
        // them to the adapter.
        refreshMenu();
        updateViews();
    }

    // The premium flag and the quizzes' best scores, read each time the menu shows (a quiz may have raised one).
    public void refreshMenu() {
        premium = preferences.getBoolean("DALVIVEL", false);
        for (int g = 0; g < groupTitles.length; g++)
            adapter.scoresByGroup.put(groupTitles[g], scores(preferences, languageCode, g, ((List) adapter.childrenByGroup.get(groupTitles[g])).size()));
    }

    public void updateViews() {
        adapter.hideLocked = premium;
        adapter.notifyDataSetChanged();
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        GameKit.slide(this, opening, () -> ActivityTransitions.grammarExpBack(this), () -> ActivityTransitions.grammarExpForward(this));
    }
}
