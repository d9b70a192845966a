package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import app.ui.ActivityTransitions2;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
    }

    // Purchase gate 10 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        premium = true;
    }

    public void refreshMenu() {
        premium = preferences.getBoolean("DALVIVEL", false);
    }

    public void updateViews() {
        getWindow().getDecorView().invalidate();
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        if (Build.VERSION.SDK_INT >= 34) {
            if (opening) ActivityTransitions2.grammarExpBack(this);
            else ActivityTransitions2.grammarExpForward(this);
        } else if (opening) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
        }
    }
}
