package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.ActivityTransitions2;
import app.ui.GameMenuItem;

/**
 * Level grid of one game or course; levels past the free count go through purchase gate 8.
 */
public class VCMenuGameV3 extends Activity implements GameMenuItem {

    public SharedPreferences preferences;
    public boolean unlocked;

    public GridLayoutManager layoutManager;
    // Suffix of the pref "MENU_POS_<menuKey>" that keeps the scroll position.
    public String menuKey;
    public String language;
    public String uiLanguage;
    public String gameType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
    }

    // Purchase gate 8 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        unlocked = true;
    }

    public void refreshMenu() {
        unlocked = preferences.getBoolean("DALVIVEL", false);
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        if (Build.VERSION.SDK_INT >= 34) {
            if (opening) ActivityTransitions2.menuGameV3Back(this);
            else ActivityTransitions2.menuGameV3Forward(this);
        } else if (opening) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
        }
    }

    public void openItem(int position) {
    }
}
