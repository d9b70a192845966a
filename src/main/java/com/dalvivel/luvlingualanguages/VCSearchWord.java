/*
 * Searches the learned language's phrase lines and plays the matches' sounds. onCreate loads one
 * sound per line into a SoundPool, indexed like lines. search rebuilds the grid cells and
 * matchSounds together, so a grid position selects its own match's sound, and the first match
 * plays at once. Taps on the grid go through play with the same position.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.ui.ActivityTransitions;
import app.ui.GridAdapter;
import app.ui.SoundLoadCompleteListener;

/**
 * Word search; the found word plays once its sound has loaded.
 */
public class VCSearchWord extends Activity {

    public AudioManager audioManager;

    // Set when the sound has loaded; the button stays disabled until then.
    public boolean ready;
    public View searchButton;

    public String language;
    public EditText searchText;
    public GridView results;
    public GridAdapter adapter;
    public SoundPool soundPool;
    // The phrase lines, each one's sound, and the sounds of the matches shown.
    public String[] lines;
    public int[] soundIds;
    public ArrayList<Integer> matchSounds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = preferences.getString(getString(R.string.pref_lang), "en");
        boolean darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        // Set before setContentView so the dark theme applies to the inflated views.
        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_search_word);
        findViewById(R.id.screen_root).setBackgroundColor(getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));

        // The matches show as label cells; a tap plays one again.
        adapter = new GridAdapter(1);
        adapter.context = this;
        adapter.items = new ArrayList();
        adapter.compact = darkMode;
        adapter.tablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        results = findViewById(R.id.search_results);
        results.setAdapter(adapter);
        results.setOnItemClickListener((parent, view, position, id) -> play(position));

        searchText = findViewById(R.id.search_text);
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 13));
        lines = VCPhrasesView.phrases(this, language);
        soundIds = new int[lines.length];
        // Loads a sound for every phrase line up front; soundIds[i] belongs to lines[i].
        for (int i = 0; i < lines.length; i++) soundIds[i] = soundPool.load(this, VCPhrasesView.sound(this, lines[i]), 1);
        searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener(v -> search(searchText.getText().toString()));

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        GameKit.volumeBar(this, audioManager, R.id.volume_bar, 5);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.searchWordBack(this);
            ActivityTransitions.searchWordForward(this);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    // The learned language's phrases whose meaning, words or reading hold the query; the first is heard.
    public void search(String query) {
        // Trimmed and lowercased with Locale.ROOT so matching does not depend on the device
        // locale; e.g. " Hello " becomes "hello".
        String word = query.trim().toLowerCase(Locale.ROOT);
        adapter.items.clear();
        matchSounds.clear();
        for (int i = 0; i < lines.length; i++) {
            String[] row = lines[i].split("\\|", -1);
            // An empty query matches nothing. Meaning, phrase and reading are joined with "|" and
            // lowercased, so a query found in any of them keeps the line.
            if (word.isEmpty() || !(row[1] + "|" + row[2] + "|" + row[3]).toLowerCase(Locale.ROOT).contains(word)) continue;
            HashMap<String, String> cell = new HashMap<>();
            // Cell text: phrase and reading on one line, the meaning below.
            cell.put("u", row[2] + "  " + row[3] + "\n" + row[1]);
            adapter.items.add(cell);
            // Kept in step with adapter.items, so cell n plays matchSounds[n].
            matchSounds.add(soundIds[i]);
        }
        adapter.notifyDataSetChanged();
        // Plays only when there is at least one match.
        if (!adapter.items.isEmpty()) play(0);
    }

    public void play(int position) {
        // position is a grid index, mapped to its sound through matchSounds.
        soundPool.play(matchSounds.get(position), 1f, 1f, 0, 0, 1f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }
}
