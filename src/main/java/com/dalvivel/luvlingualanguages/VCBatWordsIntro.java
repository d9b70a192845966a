package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import app.gate.CustomerInfoListener;

/**
 * Entry screen of the BatWords game, behind purchase gate 4: shows the last result and starts a
 * game of the chosen theme.
 */
public class VCBatWordsIntro extends Activity {

    public SharedPreferences preferences;
    public TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        setContentView(R.layout.bat_words_intro);
        resultText = findViewById(R.id.bw_result);
        findViewById(R.id.bw_theme1).setOnClickListener(v -> play(1));
        findViewById(R.id.bw_theme2).setOnClickListener(v -> play(2));
        findViewById(R.id.bw_theme3).setOnClickListener(v -> play(3));
        // Sets the entrance animation right after the screen is started.
        applyTransition(true);
    }

    // VCBatWordsX saves its result before it finishes.
    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a game that just ended shows at once. The line stays hidden
        // until a game has finished.
        resultText.setVisibility(preferences.getBoolean("FINISHED", false) ? View.VISIBLE : View.GONE);
        resultText.setText(getString(R.string.bw_result, preferences.getInt("GAME_SCORE", 0),
                preferences.getInt("GAME_WORDS", 0), preferences.getInt("GAME_STARS", 0)));
    }

    // Only with the purchase: the gate stores "DALVIVEL" when it is active, else opens VCUpgrade.
    public void play(int theme) {
        // The gate is asked only while the flag is unset.
        if (!preferences.getBoolean("DALVIVEL", false)) {
            Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(4, this));
        }
        // The flag is read again here; the game starts only when it is true at this point.
        if (preferences.getBoolean("DALVIVEL", false)) {
            // THEME is 1, 2 or 3, from the three buttons.
            startActivity(new Intent(this, VCBatWordsX.class).putExtra("THEME", theme));
            applyTransition(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyTransition(false);
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        if (opening) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
        }
    }
}
