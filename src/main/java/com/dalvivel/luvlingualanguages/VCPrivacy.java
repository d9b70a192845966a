/*
 * Shows the privacy policy on a background that follows the dark-mode preference. The on-screen
 * back button goes through onBackPressed, so both ways out apply the same closing transition.
 * applyTransition hands GameKit.slide the direction and two ActivityTransitions callbacks.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import app.ui.ActivityTransitions;

/**
 * The privacy policy, opened from the upgrade screen.
 */
public class VCPrivacy extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        boolean darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.privacy_scroll).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        findViewById(R.id.privacy_back).setOnClickListener(v -> onBackPressed());

        // true selects the opening pair.
        applyTransition(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the close pair goes with the finishing screen.
        applyTransition(false);
    }

    // true: the open pair; false: the close pair.
    public void applyTransition(boolean opening) {
        GameKit.slide(this, opening, () -> ActivityTransitions.privacyBack(this), () -> ActivityTransitions.privacyForward(this));
    }
}
