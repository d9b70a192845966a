package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;

/**
 * Saved favourites; one plays once its sound has loaded.
 */
public class VCFavorites extends Activity {

    public AudioManager audioManager;

    // Set when the sound has loaded; the button stays disabled until then.
    public boolean ready;
    public View favoriteButton;
}
