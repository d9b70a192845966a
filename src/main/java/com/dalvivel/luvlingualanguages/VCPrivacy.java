package com.dalvivel.luvlingualanguages;

import android.app.Activity;

/**
 * The privacy policy, opened from the upgrade screen.
 */
public class VCPrivacy extends Activity {
}
