/*
 * Lists grammar topics in a grid and opens a rule page or the upgrade screen when a row is tapped.
 * The GRAMMAR_TYPE extra picks the string array: verbs are wrapped into maps under "grammar",
 * while nouns stay plain strings. Each list goes to QuizAnswerAdapter with its own mode. openTopic
 * decides by row position and a stored purchase flag.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ui.ActivityTransitions;
import app.ui.QuizAnswerAdapter;

/**
 * Verb and noun grammar topics; rows from 50 on are masked until purchase.
 */
public class XMenuGrammarNouns extends Activity {

    public SharedPreferences preferences;
    public boolean largeScreen;
    // Rows of the grid, key "grammar".
    public List<HashMap<String, String>> grammarList;
    public List<CharSequence> topicList;
    public boolean verbs;
    public GridView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        // True when the screen-size bits of the configuration are large or bigger.
        largeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        setContentView(R.layout.activity_grammar_topics);
        ((TextView) findViewById(R.id.grammar_topics_title)).setText(getIntent().getStringExtra("GRAMMAR_TITLE"));
        grid = findViewById(R.id.grammar_topics_grid);
        // GRAMMAR_TYPE "verbs": verb forms in grammarList (mode 8); "nouns": plurals in topicList (mode 9).
        verbs = getIntent().getStringExtra("GRAMMAR_TYPE").equals("verbs");
        if (verbs) {
            grammarList = new ArrayList<>();
            for (String forms : getResources().getStringArray(R.array.grammar_verbs)) {
                HashMap<String, String> row = new HashMap<>();
                row.put("grammar", forms);
                grammarList.add(row);
            }
            // The raw cast lets the list of maps pass where the adapter takes an ArrayList.
            grid.setAdapter(new QuizAnswerAdapter(this, this, (ArrayList) grammarList, 8, true));
        } else {
            topicList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.grammar_nouns)));
            grid.setAdapter(new QuizAnswerAdapter(this, this, (ArrayList) topicList, 9, true));
        }
        grid.setOnItemClickListener((parent, view, position, id) -> openTopic(position));
        // The menu transitions are set only on API 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.openGrammarNounsMenu(this);
            ActivityTransitions.closeGrammarNounsMenu(this);
        }
    }

    // A verb opens the past simple page (grammar_titles 2), a noun the page on plural nouns (7); a masked verb opens
    // the upgrade screen.
    public void openTopic(int position) {
        // Position 49 always opens; position 50 opens only if "DALVIVEL" is true, else the upgrade
        // screen. Every open row leads to the same page for its list, whatever its position.
        if (position < 50 || preferences.getBoolean("DALVIVEL", false))
            startActivity(new Intent(this, XGrammarPlain.class).putExtra(getString(R.string.EXTRA_POSITION), verbs ? 2 : 7));
        else
            startActivity(new Intent(this, VCUpgrade.class));
    }
}
