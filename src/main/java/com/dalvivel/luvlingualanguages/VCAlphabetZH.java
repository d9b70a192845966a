package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * One pinyin syllable, or the tones page, with its sounds.
 */
public class VCAlphabetZH extends Activity {

    public AudioManager audioManager;
    public SoundPool soundPool;
    // Loaded sample ids; 0 = not loaded.
    public int letterSound1, letterSound2, letterSound3, letterSound4, letterSound5, letterSound6, letterSound7;
}
