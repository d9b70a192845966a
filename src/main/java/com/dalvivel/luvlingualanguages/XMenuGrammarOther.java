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
import java.util.HashMap;
import java.util.List;

import app.ui.ActivityTransitions;
import app.ui.QuizAnswerAdapter;

/**
 * Comparative and superlative grammar topics; rows from 40 on are masked until purchase.
 */
public class XMenuGrammarOther extends Activity {

    public SharedPreferences preferences;
    public boolean largeScreen;
    // Rows of the grid, key "grammar".
    public List<HashMap<String, String>> grammarList;
    public GridView grid;
    // 1 comparatives, 2 superlatives: the column of grammar_adjectives shown.
    public int form;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        largeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // GRAMMAR_TYPE "comparatives" shows each adjective with its comparative, "superlatives" with its superlative.
        form = getIntent().getStringExtra("GRAMMAR_TYPE").equals("comparatives") ? 1 : 2;
        grammarList = new ArrayList<>();
        for (String forms : getResources().getStringArray(R.array.grammar_adjectives)) {
            HashMap<String, String> row = new HashMap<>();
            // Each entry is comma-separated and needs at least form + 1 fields, or this throws.
            // Example: "big,bigger,biggest" with form 2 gives "big → biggest". Spaces after commas
            // are kept.
            row.put("grammar", forms.split(",")[0] + " → " + forms.split(",")[form]);
            grammarList.add(row);
        }
        setContentView(R.layout.activity_grammar_topics);
        ((TextView) findViewById(R.id.grammar_topics_title)).setText(getIntent().getStringExtra("GRAMMAR_TITLE"));
        grid = findViewById(R.id.grammar_topics_grid);
        // Raw cast: grammarList is the ArrayList built above.
        grid.setAdapter(new QuizAnswerAdapter(this, this, (ArrayList) grammarList, 10, true));
        grid.setOnItemClickListener((parent, view, position, id) -> openTopic(position));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.openGrammarOtherMenu(this);
            ActivityTransitions.closeGrammarOtherMenu(this);
        }
    }

    // A topic opens the rule page of its form (grammar_titles 5 comparatives, 6 superlatives); a masked one opens
    // the upgrade screen.
    public void openTopic(int position) {
        // 4 + form gives page 5 or 6. Only the first 40 rows are free unless "DALVIVEL" is set.
        if (position < 40 || preferences.getBoolean("DALVIVEL", false))
            startActivity(new Intent(this, XGrammarPlain.class).putExtra(getString(R.string.EXTRA_POSITION), 4 + form));
        else
            startActivity(new Intent(this, VCUpgrade.class));
    }
}
