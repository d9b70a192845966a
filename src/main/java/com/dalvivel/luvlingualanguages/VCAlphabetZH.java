/*
 * Shows either the Chinese tones page or one syllable page, and loads that page's sounds into a
 * two-stream SoundPool. The stored "GAME_TYPE" preference picks the page: the tones page loads six
 * samples, and the syllable page fills its texts, image and one sample from intent extras. Each
 * clickable view gets an AlphabetZhClickListener with this activity and its own code.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.ui.AlphabetZhClickListener;

/**
 * One pinyin syllable, or the tones page, with its sounds.
 */
public class VCAlphabetZH extends Activity {

    public AudioManager audioManager;
    public SoundPool soundPool;
    // Loaded sample ids; 0 = not loaded.
    public int toneSound1, toneSound2, toneSound3, toneSound4, toneSound5, mamaSound, syllableSound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alphabet_zh);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        // Sets up the volume bar view with the audio manager.
        GameKit.volumeBar(this, audioManager, R.id.zh_volume, 0);
        findViewById(R.id.zh_back).setOnClickListener(new AlphabetZhClickListener(this, 0));
        TextView title = findViewById(R.id.zh_title);
        // The menu stores the mode before it starts this screen.
        if (getSharedPreferences("prefs_string", MODE_PRIVATE).getString("GAME_TYPE", "ZH_TONES").equals("ZH_TONES")) {
            title.setText(R.string.zh_tones);
            findViewById(R.id.zh_tones).setVisibility(View.VISIBLE);
            findViewById(R.id.zh_word).setVisibility(View.GONE);
            int[] views = {R.id.zh_tone1, R.id.zh_tone2, R.id.zh_tone3, R.id.zh_tone4, R.id.zh_tone5, R.id.zh_mama};
            for (int i = 0; i < views.length; i++)
                findViewById(views[i]).setOnClickListener(new AlphabetZhClickListener(this, i + 1));
            toneSound1 = soundPool.load(this, R.raw.zh_tone1, 1);
            toneSound2 = soundPool.load(this, R.raw.zh_tone2, 1);
            toneSound3 = soundPool.load(this, R.raw.zh_tone3, 1);
            toneSound4 = soundPool.load(this, R.raw.zh_tone4, 1);
            toneSound5 = soundPool.load(this, R.raw.zh_tone5, 1);
            mamaSound = soundPool.load(this, R.raw.zh_mama, 1);
        } else {
            Intent intent = getIntent();
            title.setText(intent.getStringExtra("ALPHABET"));
            ((TextView) findViewById(R.id.zh_chinese)).setText(intent.getStringExtra("CHINESE"));
            ((TextView) findViewById(R.id.zh_phonetic)).setText(intent.getStringExtra("PHONETIC"));
            ((TextView) findViewById(R.id.zh_english)).setText(intent.getStringExtra("ENGLISH"));
            // IMAGE names a drawable resource, which must exist for the lookup to find it.
            findViewById(R.id.zh_image).setBackgroundResource(getResources().getIdentifier(intent.getStringExtra("IMAGE"), "drawable", getPackageName()));
            findViewById(R.id.zh_play).setOnClickListener(new AlphabetZhClickListener(this, 7));
            // SOUND names a raw resource; the sample's id is stored for code 7's play view.
            syllableSound = soundPool.load(this, getResources().getIdentifier(intent.getStringExtra("SOUND"), "raw", getPackageName()), 1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy(); the sample ids are invalid from here on.
        soundPool.release();
    }
}
