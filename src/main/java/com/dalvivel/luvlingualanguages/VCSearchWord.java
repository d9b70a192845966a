package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;

/**
 * Word search; the found word plays once its sound has loaded.
 */
public class VCSearchWord extends Activity {

    public AudioManager audioManager;

    // Set when the sound has loaded; the button stays disabled until then.
    public boolean ready;
    public View searchButton;
}
