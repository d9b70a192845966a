package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;

/**
 * Verb and noun grammar topics; rows from 50 on are masked until purchase.
 */
public class XMenuGrammarNouns extends Activity {

    public SharedPreferences preferences;
    public boolean largeScreen;
    // Rows of the grid, key "grammar".
    public List<HashMap<String, String>> grammarList;
    public List<CharSequence> topicList;
}
