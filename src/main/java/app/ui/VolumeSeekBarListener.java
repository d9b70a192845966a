/*
 * SeekBar listener that sets the device's music stream volume to the bar's position as it moves.
 * kind chooses which activity's audioManager is used: 0 VCAlphabetZH, 1 VCDemo, 2 VCFavorites, 3
 * VCMenuAlphabet, 4 VCPhrasesView, 5 VCSearchWord, and any other value VCSettings. A kind that
 * does not match the activity throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.luvlingualanguages.VCAlphabetZH;
import com.dalvivel.luvlingualanguages.VCDemo;
import com.dalvivel.luvlingualanguages.VCFavorites;
import com.dalvivel.luvlingualanguages.VCMenuAlphabet;
import com.dalvivel.luvlingualanguages.VCPhrasesView;
import com.dalvivel.luvlingualanguages.VCSearchWord;
import com.dalvivel.luvlingualanguages.VCSettings;

public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final int kind;
    public final Activity activity;

    public VolumeSeekBarListener(Activity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
    {
        // progress goes straight to setStreamVolume as the volume index, so progress 7 sets index
        // 7. The 0 flags show no system volume panel. fromUser is ignored, so progress set from
        // code changes the volume as well.
        switch (this.kind)
        {
            case 0:
                ((VCAlphabetZH) this.activity).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                break;

            case 1:
                ((VCDemo) this.activity).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                break;

            case 2:
                ((VCFavorites) this.activity).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                break;

            case 3:
                ((VCMenuAlphabet) this.activity).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                break;

            case 4:
                ((VCPhrasesView) this.activity).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                break;

            case 5:
                ((VCSearchWord) this.activity).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                break;

            default:
                ((VCSettings) this.activity).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                break;
        }
    }

    /**
     * Touch start and stop need no handling, because each progress change already applies the
     * volume.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar bar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar)
    {
    }
}
