/*
 * Click handler bound to one view of VCAlphabetZH per instance; the action number, fixed at
 * construction, decides what a click does. The activity's soundPool and sound id fields are read
 * at click time, so ids loaded after the listener is attached still take effect.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCAlphabetZH;

/**
 * Routes clicks on the Chinese alphabet screen: action 0 goes back, and actions 1 to 6 each play
 * the matching toneSound or mamaSound field.
 */
public final class AlphabetZhClickListener implements View.OnClickListener
{
    /**
     * Values outside 0 to 6, including negative ones, reach the default branch.
     */
    public final int action;
    public final VCAlphabetZH activity;

    public AlphabetZhClickListener(VCAlphabetZH activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.action)
        {
            case 0:
                activity.onBackPressed();
                break;

            case 1:
                // A zero id is skipped, so a sound that was never loaded is not passed to play;
                // play runs at full volume on both channels, priority 0, no loop, normal rate.
                if (this.activity.toneSound1 != 0)
                    this.activity.soundPool.play(this.activity.toneSound1, 1, 1, 0, 0, 1);
                break;

            case 2:
                if (this.activity.toneSound2 != 0)
                    this.activity.soundPool.play(this.activity.toneSound2, 1, 1, 0, 0, 1);
                break;

            case 3:
                if (this.activity.toneSound3 != 0)
                    this.activity.soundPool.play(this.activity.toneSound3, 1, 1, 0, 0, 1);
                break;

            case 4:
                if (this.activity.toneSound4 != 0)
                    this.activity.soundPool.play(this.activity.toneSound4, 1, 1, 0, 0, 1);
                break;

            case 5:
                if (this.activity.toneSound5 != 0)
                    this.activity.soundPool.play(this.activity.toneSound5, 1, 1, 0, 0, 1);
                break;

            case 6:
                if (this.activity.mamaSound != 0)
                    this.activity.soundPool.play(this.activity.mamaSound, 1, 1, 0, 0, 1);
                break;

            // Any action above 6 plays syllableSound.
            default:
                if (this.activity.syllableSound != 0)
                    this.activity.soundPool.play(this.activity.syllableSound, 1, 1, 0, 0, 1);
                break;
        }
    }
}
