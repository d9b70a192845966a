package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.ActivityTransitions;
import app.ui.PhraseListAdapter;
import app.ui.PhrasesGroupCollapseListener;
import app.ui.PhrasesGroupExpandListener;
import app.ui.SoundLoadCompleteListener;
import app.ui.scroll.DispatchRunnable;

/**
 * Phrases list with sound and favourites, one group per phrase.
 */
public class VCPhrasesView extends Activity {

    public AudioManager audioManager;

    public boolean largeText, darkMode;
    public boolean showTranslation, phraseOnly;
    // "ja" and "chs" add the translation.
    public String languageCode;

    // One "0"/"1" entry per group.
    public List<String> favoriteFlags, openedGroups, expandedFlags;
    // The first openGroupLimit groups stay open.
    public boolean keepGroupsOpen;
    public int openGroupLimit;
    // Group n may expand once loadedGroups > n.
    public boolean soundsReady;
    public int loadedGroups;

    public Dialog loadingDialog;
    public boolean loadingShown;

    public SharedPreferences preferences;
    public int lesson;
    // The data lines of this lesson's phrases (lesson|meaning|phrase|reading|other script|sound), one per group.
    public List<String> entries = new ArrayList<>();
    public ExpandableListView list;
    public PhraseListAdapter adapter;
    public SoundPool soundPool;
    public int[] soundIds;

    // The phrase lines of a learned language (lesson|meaning|phrase|reading|other script|sound); a language with no
    // phrases of its own takes the English ones.
    public static String[] phrases(Context context, String language) {
        // getIdentifier returns 0 when this language has no phrases array, and that 0 selects the
        // English array instead.
        int id = context.getResources().getIdentifier("phrases_" + language, "array", context.getPackageName());
        return context.getResources().getStringArray(id != 0 ? id : R.array.phrases_en);
    }

    // The raw sound a phrase line names.
    public static int sound(Context context, String line) {
        // The -1 limit keeps trailing empty fields, so a line ending in empty fields still has its
        // sixth field at index 5. A name with no raw resource gives 0.
        return context.getResources().getIdentifier(line.split("\\|", -1)[5], "raw", context.getPackageName());
    }

    // The number of lessons: one more than the highest lesson number of the phrase lines.
    public static int lessonCount(Context context, String language) {
        // Example: lines numbered 0 to 3 give 4 lessons. An empty array gives 0. A lesson field
        // that is not a number throws.
        int lessons = 0;
        for (String line : phrases(context, language))
            lessons = Math.max(lessons, Integer.parseInt(line.split("\\|")[0]) + 1);
        return lessons;
    }

    /**
     * The set holds whole phrase lines, so any change to a line's text drops it from the
     * favourites.
     */
    public static String favoritesKey(String language) {
        return "FAVORITES_" + language;
    }

    // A lesson's best score, the percent of its phrases heard (a string, as the menus show it).
    public static String scoreKey(String language, int lesson) {
        return "PHRASES_" + language + "_" + lesson;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        languageCode = preferences.getString(getString(R.string.pref_lang), "en");
        showTranslation = preferences.getBoolean(getString(R.string.pref_translation), true);
        // True when the transcription pref is off.
        phraseOnly = !preferences.getBoolean(getString(R.string.pref_transcription), true);
        // True on screens at least 600 dp wide on their shortest side.
        largeText = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        lesson = getIntent().getIntExtra("lesson", 0);
        setContentView(R.layout.activity_phrases_view);
        darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        findViewById(R.id.screen_root).setBackgroundColor(getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));

        ArrayList<String> groups = new ArrayList<>();
        // All three maps are keyed by the meaning. If a lesson has two phrases with the same
        // meaning, they share one entry and the later phrase wins.
        HashMap<String, List<String>> children = new HashMap<>(), readings = new HashMap<>(), translations = new HashMap<>();
        favoriteFlags = new ArrayList<>();
        openedGroups = new ArrayList<>();
        expandedFlags = new ArrayList<>();
        Set<String> favorites = preferences.getStringSet(favoritesKey(languageCode), new HashSet<>());
        for (String line : phrases(this, languageCode)) {
            String[] row = line.split("\\|", -1);
            // Lines of other lessons are skipped, so entries and every per-group list below hold
            // only this lesson, in array order.
            if (Integer.parseInt(row[0]) != lesson) continue;
            entries.add(line);
            groups.add(row[1]);
            children.put(row[1], List.of(row[2]));
            readings.put(row[1], List.of(row[3]));
            // A phrase with no other script shows the phrase itself as its translation.
            translations.put(row[1], List.of(row[4].isEmpty() ? row[2] : row[4]));
            favoriteFlags.add(favorites.contains(line) ? "1" : "0");
            openedGroups.add("0");
            // favoriteFlags, openedGroups and expandedFlags must stay the same length as entries
            // and groups, index for index.
            expandedFlags.add("0");
        }

        // Each group's sound; a group plays once its sound has loaded.
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 12));
        // Indexed by group position, as entries is.
        soundIds = new int[groups.size()];
        for (int i = 0; i < soundIds.length; i++)
            soundIds[i] = soundPool.load(this, sound(this, entries.get(i)), 1);

        adapter = new PhraseListAdapter(this, this, groups, children, readings, translations);
        list = findViewById(R.id.phrases_list);
        list.setAdapter(adapter);
        list.setOnGroupExpandListener(new PhrasesGroupExpandListener(this));
        list.setOnGroupCollapseListener(new PhrasesGroupCollapseListener(this));
        // The lesson's first phrase stays open as its example, opened once its sound has loaded (SoundLoadCompleteListener 12).
        keepGroupsOpen = true;
        openGroupLimit = 1;

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        GameKit.volumeBar(this, audioManager, R.id.volume_bar, 4);

        loadingDialog = new AlertDialog.Builder(this).create();
        loadingDialog.setTitle(R.string.phrases_loading);
        loadingDialog.show();
        // Tracks the loading dialog's state for the code that dismisses it.
        loadingShown = true;
        // Posted to the main thread, so it runs half a second after the dialog is up.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(22, this), 500);

        // From API 34 the transitions go through ActivityTransitions. Older versions use the
        // pending-transition override.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.phrasesViewBack(this);
            ActivityTransitions.phrasesViewForward(this);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    // The lesson's score for the phrases menu: the share of its phrases heard.
    @Override
    public void onPause() {
        super.onPause();
        int heard = 0;
        for (String flag : expandedFlags) if (flag.equals("1")) heard++;
        String key = scoreKey(languageCode, lesson);
        // Example: 3 of 8 groups heard gives 300 / 8 = 37, since integer division truncates. A
        // lesson with no phrases scores 0 rather than dividing by zero.
        int score = expandedFlags.isEmpty() ? 0 : heard * 100 / expandedFlags.size();
        // Only a better score is stored. The stored value must parse as an int, or this throws.
        if (score > Integer.parseInt(preferences.getString(key, "0")))
            preferences.edit().putString(key, String.valueOf(score)).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it is still showing, so an activity that closes mid-load
        // does not leak its window.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        // After release no sound of this screen can play.
        soundPool.release();
    }

    public void addFavorite(int position) {
        // The stored set must not be changed in place, so a modified copy is written back. Adding
        // a line already present changes nothing.
        Set<String> favorites = new HashSet<>(preferences.getStringSet(favoritesKey(languageCode), new HashSet<>()));
        favorites.add(entries.get(position));
        preferences.edit().putStringSet(favoritesKey(languageCode), favorites).apply();
    }

    public void removeFavorite(int position) {
        Set<String> favorites = new HashSet<>(preferences.getStringSet(favoritesKey(languageCode), new HashSet<>()));
        // Removing a line that is not stored changes nothing.
        favorites.remove(entries.get(position));
        preferences.edit().putStringSet(favoritesKey(languageCode), favorites).apply();
    }

    public static void openGroup(VCPhrasesView view, int groupPosition) {
        // Expanding runs the group expand listener, just as a tap does.
        view.list.expandGroup(groupPosition);
    }

    // A group has expanded with its sound loaded: play it.
    public static void expandGroup(VCPhrasesView view, int groupPosition) {
        // Full volume on both channels, priority 0, no loop, normal rate.
        view.soundPool.play(view.soundIds[groupPosition], 1f, 1f, 0, 0, 1f);
    }
}
