/*
 * Shows the phrases saved as favourites for the learned language in a list, and plays the sound of
 * the row that was tapped. The stored entries are sorted, split into list items, and loaded into a
 * sound pool in that same order. A list position therefore indexes both adapter.items and
 * soundIds, and the play button uses the last tapped position.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;

import app.ui.SentenceItem;
import app.ui.SentenceListAdapter;
import app.ui.SoundLoadCompleteListener;

/**
 * Saved favourites; the one picked plays its own sound.
 */
public class VCFavorites extends Activity {

    public AudioManager audioManager;

    // Set when the sound has loaded; the button stays disabled until then.
    public boolean ready;
    public View favoriteButton;

    public SharedPreferences preferences;
    public ListView list;
    public SentenceListAdapter adapter;
    public SoundPool soundPool;
    // Each favourite's sound, in list order.
    public int[] soundIds;
    // The favourite picked in the list, -1 before any.
    public int selected = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is the same "prefs_string" file the other screens read. The learned language
        // defaults to "en".
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        String language = preferences.getString(getString(R.string.pref_lang), "en");
        boolean darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        setContentView(R.layout.activity_favorites);
        findViewById(R.id.screen_root).setBackgroundColor(getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));

        // The phrases marked in the phrases screen: the phrase, its meaning, other script and reading.
        adapter = new SentenceListAdapter();
        adapter.context = this;
        adapter.language = language;
        // mode is the string "yes" or "no", not a boolean, and translations are on when the
        // setting is absent. reverse is the negated transcription setting, so it is false by
        // default.
        adapter.mode = preferences.getBoolean(getString(R.string.pref_translation), true) ? "yes" : "no";
        adapter.reverse = !preferences.getBoolean(getString(R.string.pref_transcription), true);
        adapter.highlight = darkMode;
        // items and flags are parallel lists: every item gets one flag string, "false" until its
        // row is tapped.
        adapter.items = new ArrayList();
        adapter.flags = new ArrayList();
        // A stored set has no order, so copying it through a TreeSet sorts the lines by string
        // order; the adapter rows and the sound ids below are both built from this one list. A
        // missing key gives an empty set, an empty list and a zero-length soundIds.
        ArrayList<String> lines = new ArrayList<>(new TreeSet<>(preferences.getStringSet(VCPhrasesView.favoritesKey(language), new HashSet<>())));
        for (String line : lines) {
            // The -1 limit keeps trailing empty fields, so "a|b|c|d|" still gives five fields with
            // row[4] empty. A line with fewer than five fields makes the indexes below throw.
            // Field 0 is not shown, but the whole line goes to the sound lookup.
            String[] row = line.split("\\|", -1);
            SentenceItem item = new SentenceItem();
            item.sentence = row[2];
            item.translation = row[1];
            item.reading = row[4];
            item.transliteration = row[3];
            adapter.items.add(item);
            adapter.flags.add("false");
        }
        list = findViewById(R.id.favorites_list);
        list.setAdapter(adapter);
        // A tap picks a favourite and shows its meaning and reading.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // This position indexes soundIds as well, because both follow the sorted lines.
            selected = position;
            adapter.flags.set(position, "true");
            adapter.notifyDataSetChanged();
        });

        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 7));
        soundIds = new int[lines.size()];
        // Loads run asynchronously, and the listener built above with this activity and type 7
        // receives their completion. Index i of soundIds matches row i of the list.
        for (int i = 0; i < soundIds.length; i++) soundIds[i] = soundPool.load(this, VCPhrasesView.sound(this, lines.get(i)), 1);
        favoriteButton = findViewById(R.id.favorites_play);
        favoriteButton.setOnClickListener(v -> {
            // Until the sound has loaded, or while nothing is picked, a tap does nothing.
            // Otherwise the sound plays at full left and right volume, priority 0, no loop, normal
            // rate.
            if (ready && selected >= 0) soundPool.play(soundIds[selected], 1f, 1f, 0, 0, 1f);
        });

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        GameKit.volumeBar(this, audioManager, R.id.volume_bar, 2);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }
}
