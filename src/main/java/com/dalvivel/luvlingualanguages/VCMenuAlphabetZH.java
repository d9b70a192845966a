package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.AbsListView;

import java.util.HashMap;
import java.util.List;

import app.ui.ActivityTransitions2;

/**
 * Chinese pinyin and tones picker; rows from 20 on go through purchase gate 6.
 */
public class VCMenuAlphabetZH extends Activity {

    public SharedPreferences preferences;
    public boolean unlocked;

    // One map per row, keys a, x, x2, e, s and p.
    public List<HashMap<String, String>> letterList;
    public AbsListView listView;
    public String language;
    public int checkCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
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
        if (Build.VERSION.SDK_INT >= 34) {
            if (opening) ActivityTransitions2.alphabetZhBack(this);
            else ActivityTransitions2.alphabetZhForward(this);
        } else if (opening) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
        }
    }
}
