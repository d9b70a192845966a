package app.ui;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCSkyWords;

/**
 * Handles the quit dialog's resume (0) and quit (other) buttons and the start dialog's button (1)
 * in the Sky Words game.
 */
public final class SkyWordsClickListener implements View.OnClickListener
{
    public final int action;
    public final VCSkyWords words;

    public SkyWordsClickListener(VCSkyWords words, int action)
    {
        this.action = action;
        this.words = words;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.action)
        {
            case 0:
                this.words.quitDialog.dismiss();

                this.words.paused = false;
                break;

            case 1:
                // The two tasks start startDelay and startDelay + 300 ms after the dialog closes,
                // so task 1 always runs 300 ms after task 0.
                this.words.startDialog.dismiss();

                new Handler().postDelayed(new SkyWordsTask(words, 0), this.words.startDelay);

                new Handler().postDelayed(new SkyWordsTask(words, 1), this.words.startDelay + 300);
                break;

            default:
                this.words.quitDialog.dismiss();

                // paused is cleared before exitGame, so the game is not left paused while it shuts
                // down.
                this.words.paused = false;

                VCSkyWords.exitGame(this.words);

                // Android 14 and later use the per-activity transition API. Older versions fall
                // back to overridePendingTransition with the same animations.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    ActivityTransitions.closeSkyWords(this.words);
                else
                    this.words.overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
                break;
        }
    }
}
