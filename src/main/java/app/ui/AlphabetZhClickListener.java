package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCAlphabetZH;

/**
 * Routes clicks on the Chinese alphabet screen: action 0 goes back, and actions 1 to 6 each play
 * the matching letterSound field.
 */
public final class AlphabetZhClickListener implements View.OnClickListener
{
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

            // A sound id of 0 means nothing is loaded, so the click does nothing.
            case 1:
                if (this.activity.letterSound1 != 0)
                    this.activity.soundPool.play(this.activity.letterSound1, 1, 1, 0, 0, 1);
                break;

            case 2:
                if (this.activity.letterSound2 != 0)
                    this.activity.soundPool.play(this.activity.letterSound2, 1, 1, 0, 0, 1);
                break;

            case 3:
                if (this.activity.letterSound3 != 0)
                    this.activity.soundPool.play(this.activity.letterSound3, 1, 1, 0, 0, 1);
                break;

            case 4:
                if (this.activity.letterSound4 != 0)
                    this.activity.soundPool.play(this.activity.letterSound4, 1, 1, 0, 0, 1);
                break;

            case 5:
                if (this.activity.letterSound5 != 0)
                    this.activity.soundPool.play(this.activity.letterSound5, 1, 1, 0, 0, 1);
                break;

            case 6:
                if (this.activity.letterSound6 != 0)
                    this.activity.soundPool.play(this.activity.letterSound6, 1, 1, 0, 0, 1);
                break;

            // Any action above 6 plays letterSound7.
            default:
                if (this.activity.letterSound7 != 0)
                    this.activity.soundPool.play(this.activity.letterSound7, 1, 1, 0, 0, 1);
                break;
        }
    }
}
