package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.media.AudioManager;

/**
 * Settings: the sound volume and the prefs other screens read.
 */
public class VCSettings extends Activity {

    public AudioManager audioManager;
}
