/*
 * Builds the settings screen from stored preferences and writes each change straight back to the
 * same "prefs_string" store that the game screens read. onCreate sets up a volume bar through
 * GameKit, fills two radio groups from paired code and name string arrays via choices, and
 * restores the dark-mode box before painting the screen with showDarkMode. Because showDarkMode
 * recolours the radio buttons, it must run after both choices calls have added them. Every change
 * is saved with commit, so it is written before the listener returns.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import app.ui.ActivityTransitions;

/**
 * Settings: the sound volume and the prefs other screens read.
 */
public class VCSettings extends Activity {

    public AudioManager audioManager;

    public SharedPreferences preferences;
    public SeekBar volumeBar;
    public RadioGroup languageGroup, uiLanguageGroup;
    public CheckBox darkModeBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The preferences must be open before choices and the dark-mode box read from them below.
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        setContentView(R.layout.activity_settings);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar is bound to the audio manager fetched just above, so the order of these two
        // lines matters.
        volumeBar = GameKit.volumeBar(this, audioManager, R.id.volume_bar, 6);

        // Only the languages whose data ships are offered.
        languageGroup = findViewById(R.id.settings_lang);
        uiLanguageGroup = findViewById(R.id.settings_ui_lang);
        choices(languageGroup, R.string.pref_lang, R.array.learn_lang_codes, R.array.learn_lang_names);
        choices(uiLanguageGroup, R.string.pref_ui_lang, R.array.ui_lang_codes, R.array.ui_lang_names);

        darkModeBox = findViewById(R.id.settings_dark);
        darkModeBox.setChecked(preferences.getBoolean(getString(R.string.persist_dark_mode), false));
        // Applies the stored mode before any listener exists, so the first paint matches the saved
        // value without writing it back.
        showDarkMode();
        darkModeBox.setOnCheckedChangeListener((box, checked) -> {
            preferences.edit().putBoolean(getString(R.string.persist_dark_mode), checked).commit();
            showDarkMode();
        });

        // On API 34 and later the transitions go through ActivityTransitions; older versions use
        // the slide animations instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.settingsBack(this);
            ActivityTransitions.settingsForward(this);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    // One radio button per language; checking one stores its code under the key.
    public void choices(RadioGroup group, int key, int codes, int names) {
        // The two arrays are read in parallel: code[i] and name[i] describe the same language, so
        // name needs at least as many entries as code.
        String[] code = getResources().getStringArray(codes);
        String[] name = getResources().getStringArray(names);
        // A missing preference counts as "en", so the button whose code is "en", if any, starts
        // checked.
        String current = preferences.getString(getString(key), "en");
        for (int i = 0; i < code.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(android.view.View.generateViewId());
            button.setText(name[i]);
            group.addView(button);
            // The saved choice is checked before the listener below is set, so restoring it does
            // not write it again.
            if (code[i].equals(current)) group.check(button.getId());
        }
        // The checked id is turned back into a child index, which equals the array index because
        // the buttons were added in code order. For example, checking the third button stores
        // code[2].
        group.setOnCheckedChangeListener((g, id) -> preferences.edit().putString(getString(key), code[g.indexOfChild(g.findViewById(id))]).commit());
    }

    // The background and, to stay readable on it, the text colour of the controls.
    public void showDarkMode() {
        findViewById(R.id.screen_root).setBackgroundColor(getColor(darkModeBox.isChecked() ? R.color.grayDeeper_ : R.color.grayLight_));
        int text = getColor(darkModeBox.isChecked() ? R.color.text_on_dark : R.color.text_on_light);
        // Runs over the buttons that choices added, so both groups must be filled first.
        for (RadioGroup group : new RadioGroup[]{languageGroup, uiLanguageGroup})
            for (int i = 0; i < group.getChildCount(); i++) ((RadioButton) group.getChildAt(i)).setTextColor(text);
        darkModeBox.setTextColor(text);
    }
}
