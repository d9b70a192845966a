package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gate.MenuItemClickListener;
import app.ui.ActivityTransitions;
import app.ui.QuizAnswerAdapter;

/**
 * Chinese pinyin and tones picker; rows from 20 on go through purchase gate 6.
 */
public class VCMenuAlphabetZH extends Activity {

    public SharedPreferences preferences;
    public boolean unlocked;

    // One map per row, keys a, x, x2, e, s and p.
    public List<HashMap<String, String>> letterList;
    public AbsListView listView;
    // Interface language: the suffix of the offline message is_con_int_*.
    public String language;
    public int checkCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = preferences.getString(getString(R.string.pref_ui_lang), "en");
        unlocked = preferences.getBoolean("DALVIVEL", false);
        checkCount = preferences.getInt("CHECK_COUNT_M", 0);
        // Row 0 is the tones page; the others are the pinyin initials, keys a, x, x2, e, s and p.
        letterList = new ArrayList<>();
        // Every pinyin row needs at least six '|'-separated fields, or fields[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] keys = {"a", "x", "x2", "e", "s", "p"};
        for (String row : getResources().getStringArray(R.array.pinyin_zh)) {
            // Limit -1 keeps a trailing empty field, so "a|b|c|d|e|" still has six fields.
            String[] fields = row.split("\\|", -1);
            HashMap<String, String> item = new HashMap<>();
            for (int i = 0; i < keys.length; i++) item.put(keys[i], fields[i]);
            letterList.add(item);
        }
        // Row 0's label is replaced by the translated tones title; an empty array would make
        // get(0) throw.
        letterList.get(0).put("a", getString(R.string.zh_tones));
        setContentView(R.layout.activity_menu_alphabet_zh);
        // The layout's view must be a GridView for this cast.
        listView = (GridView) findViewById(R.id.alphabet_zh_grid);
        listView.setAdapter(new QuizAnswerAdapter(this, this, (ArrayList) letterList));
        listView.setOnItemClickListener(new MenuItemClickListener(3, this));
        // Restores the saved scroll position; without it the list starts at row 0, the tones page.
        listView.setSelection(preferences.getInt("MENU_POS_ALP_ZH", 0));
        applyTransition(true);
    }

    // Purchase gate 6 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    public void refreshMenu() {
        unlocked = preferences.getBoolean("DALVIVEL", false);
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        GameKit.slide(this, opening, () -> ActivityTransitions.alphabetZhBack(this), () -> ActivityTransitions.alphabetZhForward(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyTransition(false);
    }
}
