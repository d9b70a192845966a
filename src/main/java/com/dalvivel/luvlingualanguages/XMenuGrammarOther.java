package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;

/**
 * Comparative and superlative grammar topics; rows from 40 on are masked until purchase.
 */
public class XMenuGrammarOther extends Activity {

    public SharedPreferences preferences;
    public boolean largeScreen;
    // Rows of the grid, key "grammar".
    public List<HashMap<String, String>> grammarList;
}
