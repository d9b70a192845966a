/*
 * Shows the items of the first V1 lesson, as built by VCCourseV1.lessonRows for the chosen
 * language, either one at a time or as a list of rows. onCreate reads the toggles from
 * prefs_string, binds each button to a DemoClickListener code, builds one row per item and starts
 * loading one sound per item into a single-stream SoundPool. The play buttons start disabled, and
 * the load-complete listener gets the loadedSounds, playButtons and enableOnLoad fields. Static
 * helpers play an item's sound, open its detail dialog and close the screen with its exit
 * transition. The row texts depend on translationOn and transcriptionOn, so updateItem has to run
 * again after either toggle changes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.H_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.DemoClickListener;
import app.ui.DemoStepClickListener;
import app.ui.SoundLoadCompleteListener;
import util.Animations;

/**
 * Lesson preview: the first V1 lesson one item at a time, or the whole list.
 */
public class VCDemo extends Activity {

    public AudioManager audioManager;
    public SharedPreferences prefs;

    // listMode is kept in the "DEMO_OFF" pref.
    public boolean translationOn, transcriptionOn, listMode;
    public boolean showTips;
    // "CourseV3", "CourseV1", "Easy" or another course.
    public String courseType;
    public String languageCode;
    public int itemCount, currentIndex, lessonIndex, tipCount;
    public long lastClickTime;

    public View tipView;
    public View translationToggle, transcriptionToggle, demoToggle;
    public View counterView, progressView, detailButton, previousButton, nextButton, playButton, listContainer;
    // List-mode rows, at least itemCount long.
    public View[] itemRows, itemImages, itemWords, itemTranslations, itemButtons;

    // Sound loads completed; each enables playButtons[loadedSounds] where enableOnLoad is 1.
    public int loadedSounds;
    public View[] playButtons;
    public int[] enableOnLoad;

    /**
     * Items are read by the keys "b" (word), "d" (translation), "p" (transcription, which may be
     * empty but not null because isEmpty is called on it), "u" (drawable name) and "s" (raw sound
     * name).
     */
    public ArrayList<HashMap<String, String>> items;
    public SoundPool soundPool;
    public int[] soundIds;
    public View singleLayout;
    public TextView wordView, translationView, transcriptionView;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        languageCode = prefs.getString(getString(R.string.pref_ui_lang), "en");
        translationOn = prefs.getBoolean(getString(R.string.pref_translation), true);
        transcriptionOn = prefs.getBoolean(getString(R.string.pref_transcription), false);
        listMode = prefs.getBoolean("DEMO_OFF", false);
        tipCount = prefs.getInt("ROM_CT", 0);
        showTips = true;
        courseType = "CourseV1";
        items = VCCourseV1.lessonRows(this, prefs.getString(getString(R.string.pref_lang), "en"));
        // itemCount sizes every per-item array below and sets the progress bar maximum.
        itemCount = items.size();
        if (prefs.getBoolean(getString(R.string.persist_dark_mode), false)) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_demo);

        findViewById(R.id.demo_back).setOnClickListener(new DemoClickListener(this, 2));
        findViewById(R.id.demo_close).setOnClickListener(new DemoClickListener(this, 0));
        translationToggle = bind(R.id.demo_translation, 3);
        transcriptionToggle = bind(R.id.demo_transcription, 4);
        demoToggle = bind(R.id.demo_mode, 5);
        previousButton = bind(R.id.demo_previous, 6);
        playButton = bind(R.id.demo_play, 7);
        detailButton = bind(R.id.demo_detail, 8);
        nextButton = bind(R.id.demo_next, 9);
        translationToggle.setBackgroundResource(icon(translationOn));
        transcriptionToggle.setBackgroundResource(icon(transcriptionOn));
        // The mode toggle shows its on icon for single-item mode, which is the inverse of
        // listMode.
        demoToggle.setBackgroundResource(icon(!listMode));
        counterView = findViewById(R.id.demo_counter);
        progressView = findViewById(R.id.demo_progress);
        ((ProgressBar) progressView).setMax(itemCount);
        singleLayout = findViewById(R.id.demo_single);
        imageView = findViewById(R.id.demo_image);
        wordView = findViewById(R.id.demo_word);
        translationView = findViewById(R.id.demo_word_translation);
        transcriptionView = findViewById(R.id.demo_word_transcription);
        listContainer = findViewById(R.id.demo_list_container);
        tipView = findViewById(R.id.demo_tip);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        GameKit.volumeBar(this, audioManager, R.id.demo_volume, 1);

        // List rows: picture (detail), word, translation, play button (enabled once its sound loads).
        itemRows = new View[itemCount];
        itemImages = new View[itemCount];
        itemWords = new View[itemCount];
        itemTranslations = new View[itemCount];
        itemButtons = new View[itemCount];
        enableOnLoad = new int[itemCount];
        LinearLayout list = findViewById(R.id.demo_list);
        // 48 dp converted to pixels and truncated: a density of 2.0 gives 96 and 1.5 gives 72.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < itemCount; i++) {
            LinearLayout row = new LinearLayout(this);
            itemRows[i] = row;
            itemImages[i] = new ImageView(this);
            ((ImageView) itemImages[i]).setImageResource(picture(i));
            // The picture uses step code 1 and the play button uses step code 0, each with the row
            // index.
            itemImages[i].setOnClickListener(new DemoStepClickListener(this, i, 1));
            itemWords[i] = new TextView(this);
            itemTranslations[i] = new TextView(this);
            itemButtons[i] = new ImageView(this);
            ((ImageView) itemButtons[i]).setImageResource(R.drawable.ic_play);
            itemButtons[i].setEnabled(false);
            itemButtons[i].setOnClickListener(new DemoStepClickListener(this, i, 0));
            enableOnLoad[i] = 1;
            row.addView(itemImages[i], size, size);
            // Word and translation have width 0 and weight 1, so they split equally the space left
            // after the two 48 dp squares.
            row.addView(itemWords[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            row.addView(itemTranslations[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            row.addView(itemButtons[i], size, size);
            list.addView(row);
            updateItem(i);
        }
        // The same array, not a copy, so enabling playButtons[i] enables that row's own button.
        playButtons = itemButtons;

        // Each item's own sound ("s"): no more loads than playButtons (a further one leaves).
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 5));
        soundIds = new int[itemCount];
        // soundIds[i] belongs to item i, so playItem can use the row position; SoundPool.load
        // returns at once and each completion arrives later through the listener.
        for (int i = 0; i < itemCount; i++) soundIds[i] = soundPool.load(this, getResources().getIdentifier(items.get(i).get("s"), "raw", getPackageName()), 1);

        // The list path hides the single view and shows the list, and the single path does the
        // reverse, so exactly one of the two is visible.
        if (listMode) {
            prepareListLayout();
            showListLayout();
        } else {
            showCurrentItem();
            showSingleLayout();
        }
        // The enter transition is set only below UPSIDE_DOWN_CAKE, the level from which this call
        // is deprecated.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Finds a view and attaches a DemoClickListener with the given action code, so the code
     * decides what a tap does.
     */
    public View bind(int id, int code) {
        View view = findViewById(id);
        view.setOnClickListener(new DemoClickListener(this, code));
        return view;
    }

    public int icon(boolean on) {
        // getIdentifier returns 0 when no drawable has the returned name.
        return getResources().getIdentifier(H_2.toggleIconName(on), "drawable", getPackageName());
    }

    public int picture(int position) {
        // Looks up the item's "u" name among the drawables; the result is 0 when there is no
        // match.
        return getResources().getIdentifier(items.get(position).get("u"), "drawable", getPackageName());
    }

    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    public static void finishDemo(VCDemo demo) {
        demo.finish();
        // The exit transition is applied right after finish, on the same releases as the enter
        // transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) demo.overridePendingTransition(2130772016, 2130772019);
    }

    public static void playItem(VCDemo demo, int position) {
        // Full volume on both sides, priority 0, no loop and rate 1, so the sound plays once at
        // normal speed.
        demo.soundPool.play(demo.soundIds[position], 1, 1, 0, 0, 1);
    }

    public static void showItemDetail(VCDemo demo, int position) {
        HashMap<String, String> item = demo.items.get(position);
        // Worked: b "casa", d "house" and p "ka-sa" give three lines with the last one in
        // brackets; an empty p drops the third line.
        String text = item.get("b") + "\n" + item.get("d") + (item.get("p").isEmpty() ? "" : "\n[" + item.get("p") + "]");
        // A one-element array lets the dismiss lambda reach the dialog, which is assigned only
        // after the lambda is created.
        android.app.Dialog[] detail = new android.app.Dialog[1];
        detail[0] = VCCourseV1.makeDialog(demo, text, v -> detail[0].dismiss(), null);
        detail[0].show();
    }

    // Persists a toggle.
    public void saveSetting(String key, boolean value) {
        // Written to the same prefs_string file that onCreate reads, so the choice carries over to
        // the next start.
        Animations.putBoolean(getSharedPreferences("prefs_string", MODE_PRIVATE), key, value);
    }

    public void updateItem(int position) {
        HashMap<String, String> item = items.get(position);
        ((TextView) itemWords[position]).setText(item.get("b") + (transcriptionOn && !item.get("p").isEmpty() ? "\n[" + item.get("p") + "]" : ""));
        ((TextView) itemTranslations[position]).setText(translationOn ? item.get("d") : "");
    }

    public void showCurrentItem() {
        HashMap<String, String> item = items.get(currentIndex);
        imageView.setImageResource(picture(currentIndex));
        wordView.setText(item.get("b"));
        translationView.setText(translationOn ? item.get("d") : "");
        transcriptionView.setText(transcriptionOn ? item.get("p") : "");
        ((TextView) counterView).setText((currentIndex + 1) + " / " + itemCount);
        ((ProgressBar) progressView).setProgress(currentIndex + 1);
    }

    public void showSingleLayout() {
        listContainer.setVisibility(View.GONE);
        singleLayout.setVisibility(View.VISIBLE);
    }

    public void prepareListLayout() {
        // Only hides the single view; showListLayout has to follow to reveal the list.
        singleLayout.setVisibility(View.GONE);
    }

    public void showListLayout() {
        listContainer.setVisibility(View.VISIBLE);
    }
}
