/*
 * Shows the alphabet chart of the learned language in a grid and opens a dialog for a letter with
 * its word, picture and sound. loadAlphabet picks the column names for the language and script and
 * turns each "|"-separated resource row into a map, while Farsi builds its rows from parallel
 * arrays instead. The script button switches Japanese between kana and kanji and reloads the
 * chart. Grid taps go to MenuItemClickListener 2. The unlock dialog's confirm dismisses it and
 * asks Purchases for customer info through CustomerInfoListener 5, and unlocked follows the stored
 * "DALVIVEL" flag.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gate.CustomerInfoListener;
import app.gate.MenuItemClickListener;
import app.ui.ActivityTransitions;
import app.ui.AlphabetDialogClickListener;
import app.ui.MenuClickListener;
import app.ui.PronunciationAdapter;
import app.ui.ResourceUtil;
import app.ui.SoundLoadCompleteListener;

/**
 * Alphabet chart with a dialog per letter; rows past the free ones go through purchase gate 5.
 */
public class VCMenuAlphabet extends Activity {

    public SharedPreferences preferences;
    /**
     * Read from the stored "DALVIVEL" flag; refreshMenu reads it again and unlockContent sets it.
     */
    public boolean unlocked;

    public AudioManager audioManager;
    public SoundPool soundPool;
    public boolean soundReady;
    public int letterSoundId, wordSoundId, soundId;

    public String language;
    public String alphabetType;
    public String translationKey;
    public boolean largeScreen, lightTheme;
    /**
     * All of these are fractions of the screen width in pixels, filled in onCreate.
     */
    public int imageSize, largeImageSize, playButtonSize, contentWidth, koreanImageSize, soundButtonSize, thaiTextWidth;

    // Raw and drawable names and texts of the Farsi rows, indexed by row.
    public String[] letterSounds, wordSounds;
    public String[] letters, letterNames, letterTranscriptions, letterImages, words, wordTranslations;
    // One map per row of the other alphabets.
    public List<HashMap<String, String>> items;

    public AlertDialog dialog;
    public GridView grid;
    public PronunciationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = preferences.getString(getString(R.string.pref_lang), "en");
        translationKey = preferences.getString(getString(R.string.pref_ui_lang), "en");
        lightTheme = !preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        unlocked = preferences.getBoolean("DALVIVEL", false);
        // kana is the start value for every language, but it only changes the chart for Japanese.
        alphabetType = "kana";

        // The size bits of screenLayout are masked out and compared, so both large and xlarge
        // layouts count.
        largeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        int width = getResources().getDisplayMetrics().widthPixels;
        // Example: on a 1080-pixel-wide screen these come out as 360, 540, 216, 154 and 135
        // pixels, with integer division dropping the remainder.
        imageSize = contentWidth = width / 3;
        largeImageSize = thaiTextWidth = width / 2;
        koreanImageSize = width / 5;
        soundButtonSize = width / 7;
        playButtonSize = width / 8;

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 10));

        setContentView(R.layout.activity_menu_alphabet);
        GameKit.volumeBar(this, audioManager, R.id.volume_bar, 3);
        // Japanese has two charts: kana and kanji.
        Button script = findViewById(R.id.script_button);
        script.setVisibility(language.equals("ja") ? View.VISIBLE : View.GONE);
        script.setText(R.string.alphabet_kanji);
        script.setOnClickListener(v -> {
            // Each tap swaps the script and labels the button with the other one, then rebuilds
            // the grid.
            alphabetType = alphabetType.equals("kanji") ? "kana" : "kanji";
            script.setText(alphabetType.equals("kanji") ? R.string.alphabet_kana : R.string.alphabet_kanji);
            loadAlphabet();
        });
        grid = findViewById(R.id.alphabet_grid);
        grid.setOnItemClickListener(new MenuItemClickListener(2, this));
        loadAlphabet();
        applyTransition(true);
    }

    // Reads the chart of the learned language (and script) into items, and shows it.
    public void loadAlphabet() {
        Resources res = getResources();
        // The default columns; only the cases below replace them, and the resource name changes
        // only for kanji.
        String keys = "alphabet|word|image|audio";
        String name = "alphabet_" + language;
        if (language.equals("ja") && alphabetType.equals("kanji")) {
            keys = "sc|kj|rd|en|xen";
            name = "alphabet_ja_kanji";
        } else if (language.equals("ja")) {
            keys = "kana|roomaji|audio";
        } else if (language.equals("ko")) {
            keys = "alphabet|alphabet2|word|image|wordpic|audio";
        } else if (language.equals("th")) {
            keys = "thai|phonetic|example|audio";
        }
        items = new ArrayList<>();
        // Only the letter, name and transcription go into the row map; the rest stay in the
        // fields, indexed by row. Every array must be at least as long as letters.
        if (language.equals("fa")) {
            letters = ResourceUtil.getStringArrayByName(this, res, "fa_letters", "array", res);
            letterNames = ResourceUtil.getStringArrayByName(this, res, "fa_letter_names", "array", res);
            letterTranscriptions = ResourceUtil.getStringArrayByName(this, res, "fa_letter_transcriptions", "array", res);
            letterImages = ResourceUtil.getStringArrayByName(this, res, "fa_letter_images", "array", res);
            words = ResourceUtil.getStringArrayByName(this, res, "fa_words", "array", res);
            wordTranslations = ResourceUtil.getStringArrayByName(this, res, "fa_word_translations", "array", res);
            letterSounds = ResourceUtil.getStringArrayByName(this, res, "fa_letter_sounds", "array", res);
            wordSounds = ResourceUtil.getStringArrayByName(this, res, "fa_word_sounds", "array", res);
            for (int i = 0; i < letters.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put("alphabet", letters[i]);
                item.put("phonetic", letterNames[i]);
                item.put("phonetic2", letterTranscriptions[i]);
                items.add(item);
            }
        } else {
            // Example: the row "a|apple|pic_a" under the default columns maps audio to
            // "alphabet_letter", and a missing image would get "alphabet_pic". Because of the -1
            // limit, "a|apple||" keeps empty strings rather than placeholders.
            String[] columns = keys.split("\\|");
            for (String row : ResourceUtil.getStringArrayByName(this, res, name, "array", res)) {
                String[] values = row.split("\\|", -1);
                HashMap<String, String> item = new HashMap<>();
                // A row that ends early has the placeholder picture and sound.
                for (int i = 0; i < columns.length; i++)
                    item.put(columns[i], i < values.length ? values[i] : columns[i].equals("audio") ? "alphabet_letter" : "alphabet_pic");
                // The chart copies its "alphabet" column into "a". Column sets without it (kana,
                // kanji, Thai) get null there, since HashMap.get returns null for a missing key.
                item.put("a", item.get("alphabet"));
                items.add(item);
            }
        }
        // Each load builds a new adapter, so switching the script replaces the grid's data
        // completely.
        adapter = new PronunciationAdapter();
        adapter.context = this;
        // The raw cast holds because items was just created as an ArrayList.
        adapter.items = (ArrayList) items;
        adapter.language = language;
        adapter.script = alphabetType;
        adapter.darkMode = !lightTheme;
        adapter.largeText = largeScreen;
        grid.setAdapter(adapter);
    }

    // Purchase gate 5 (app.gate.CustomerInfoListener): called once "DALVIVEL" is stored as true.
    public void unlockContent() {
        // Only the field changes here; the stored flag is left as it is.
        unlocked = true;
    }

    public void refreshMenu() {
        unlocked = preferences.getBoolean("DALVIVEL", false);
    }

    public void updateViews() {
        adapter.notifyDataSetChanged();
    }

    // true: the open pair, after another screen was started; false: the close pair.
    public void applyTransition(boolean opening) {
        GameKit.slide(this, opening, () -> ActivityTransitions.alphabetBack(this), () -> ActivityTransitions.alphabetForward(this));
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the closing animation is
        // set.
        super.onBackPressed();
        applyTransition(false);
    }

    // A row of the 13 languages with no dialog of their own, or of en and vi: the letter, its word and picture.
    public void openAlphabet(int position) {
        HashMap<String, String> item = items.get(position);
        // soundReady is cleared before every load, so the earlier letter's state does not count
        // for this sound. getIdentifier returns 0 when the name has no raw resource.
        soundReady = false;
        soundId = soundPool.load(this, getResources().getIdentifier(item.get("audio"), "raw", getPackageName()), 1);
        View view = getLayoutInflater().inflate(R.layout.dialog_alphabet_default_select, null);
        ((TextView) view.findViewById(R.id.alphabet1)).setText(item.get("alphabet"));
        ((TextView) view.findViewById(R.id.word_text)).setText(item.get("word"));
        view.findViewById(R.id.image).setBackgroundResource(getResources().getIdentifier(item.get("image"), "drawable", getPackageName()));
        // A new dialog replaces the field, and the close and play listeners are attached to its
        // view after it is shown.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.show();
        view.findViewById(R.id.play_sound).setOnClickListener(new AlphabetDialogClickListener(this, 18));
        view.findViewById(R.id.close).setOnClickListener(new AlphabetDialogClickListener(this, 0));
    }

    // A locked row: offers the purchase (MenuClickListener 0) or closes (any other mode).
    public void showUnlockOptions() {
        View view = getLayoutInflater().inflate(R.layout.dialog_alphabet_unlock, null);
        // Both buttons share one holder bound to this activity, and the mode given to
        // MenuClickListener picks the action.
        AlphabetDialogClickListener holder = new AlphabetDialogClickListener(this, 0);
        view.findViewById(R.id.unlock_button).setOnClickListener(new MenuClickListener(holder, 0));
        view.findViewById(R.id.unlock_cancel).setOnClickListener(new MenuClickListener(holder, 1));
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.show();
    }

    // The confirm button of a menu dialog (MenuClickListener action 0): the purchase check of gate 5.
    public static void handleDialogConfirm(VCMenuAlphabet menu) {
        // The dialog closes first, because the customer-info request answers asynchronously
        // through listener 5.
        menu.dialog.dismiss();
        Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(5, menu));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every sound loaded into the pool, including each letter loaded by openAlphabet.
        soundPool.release();
    }
}
