package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import app.ui.ActivityTransitions2;

/**
 * Games menu; its locked items go through purchase gate 7.
 */
public class VCMenuGame extends Activity {

    public SharedPreferences preferences;
    public boolean unlocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
    }

    // Purchase gate 7 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    public void refreshMenu() {
        unlocked = preferences.getBoolean("DALVIVEL", false);
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        if (Build.VERSION.SDK_INT >= 34) {
            if (opening) ActivityTransitions2.menuGameBack(this);
            else ActivityTransitions2.menuGameForward(this);
        } else if (opening) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
        }
    }
}
