package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;

import com.revenuecat.purchases.Purchases;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.ActivityTransitions;
import app.ui.GridItemAdapter;
import app.ui.PurchaseCallback2;
import app.ui.scroll.DispatchRunnable;
import util.Animations;

/**
 * The start screen: a grid of the app's sections; a tap opens the section's screen.
 */
public class VCMainActivity extends Activity {

    /**
     * This is static, so it counts onCreate calls across all instances. Nothing shown here
     * decrements it.
     */
    public static int instanceCount;

    // The section screens, in the order of their labels in R.array.main_sections.
    public static final Class<?>[] SECTIONS = {VCMenuGame.class, VCMenuGrammar.class, VCMenuPhrases.class,
            VCMenuAlphabet.class, VCAlphabetQuizMenu.class, VCFavorites.class, VCSearchWord.class,
            VCAchievements.class, VCDemo.class, VCSettings.class, VCUpgrade.class};

    public SharedPreferences preferences;
    public GridView grid;
    public GridItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        setContentView(R.layout.activity_main);

        adapter = new GridItemAdapter();
        adapter.context = this;
        adapter.language = preferences.getString(getString(R.string.pref_ui_lang), "en");
        // 48 dp in pixels, for example 144 px at density 3.0.
        adapter.size = (int) (48 * getResources().getDisplayMetrics().density);
        adapter.items = new ArrayList();
        for (String label : getResources().getStringArray(R.array.main_sections)) {
            HashMap<String, String> item = new HashMap<>();
            item.put("ic", "a_icon_section");
            item.put("bg", "a_section_bg");
            // All sections share one icon and background and differ only in the label stored under
            // "u".
            item.put("u", label);
            adapter.items.add(item);
        }
        grid = findViewById(R.id.main_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> openSection(position));

        // The post runs this work after onCreate returns, once the layout has been set.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(21, this));
    }

    public void openSection(int position) {
        Class<?> screen = SECTIONS[position];
        // Chinese has an alphabet menu of its own (tones and pinyin); the learned language is read now, since the
        // settings may have changed it while this screen stayed open.
        String language = preferences.getString(getString(R.string.pref_lang), "en");
        if (screen == VCMenuAlphabet.class && (language.equals("chs") || language.equals("cht")))
            screen = VCMenuAlphabetZH.class;
        // The premium screen opens only without the entitlement (PurchaseCallback2 type 1).
        if (screen == VCUpgrade.class)
            Purchases.getSharedInstance().getCustomerInfo(new PurchaseCallback2(this, 1));
        else
            startActivity(new Intent(this, screen));
    }

    // Deferred start-up work: the stored premium flag follows the billing service's customer info.
    public void onReady() {
        Purchases.getSharedInstance().getCustomerInfo(new PurchaseCallback2(this, 0));
    }

    public static void setFullAccess(VCMainActivity activity, boolean fullAccess) {
        // The premium flag is stored under "DALVIVEL" in the shared "prefs_string" file.
        Animations.putBoolean(activity.preferences, "DALVIVEL", fullAccess);
    }

    public void closeScreen() {
        finish();
        GameKit.slide(this, false, null, () -> ActivityTransitions.mainForward(this));
    }
}
