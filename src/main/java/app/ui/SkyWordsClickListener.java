/*
 * Handles the SkyWords dialogs. Action 0 dismisses the quit dialog and resumes the game. Action 1
 * dismisses the start dialog and schedules two SkyWordsTask runs. Any other action dismisses the
 * quit dialog, exits the game and sets the closing animation.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCSkyWords;

public final class SkyWordsClickListener implements View.OnClickListener
{
    public final int action;
    public final VCSkyWords game;

    public SkyWordsClickListener(VCSkyWords game, int action)
    {
        this.action = action;
        this.game = game;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.action)
        {
            case 0:
                this.game.quitDialog.dismiss();

                this.game.paused = false;
                break;

            case 1:
                this.game.startDialog.dismiss();

                // Task 0 runs after startDelay ms and task 1 runs 300 ms later; with a startDelay
                // of 1000, they run at 1000 and 1300. The no-argument Handler posts to the looper
                // of the clicking thread.
                new Handler().postDelayed(new SkyWordsTask(game, 0), this.game.startDelay);

                new Handler().postDelayed(new SkyWordsTask(game, 1), this.game.startDelay + 300);
                break;

            default:
                this.game.quitDialog.dismiss();

                this.game.paused = false;

                VCSkyWords.exitGame(this.game);

                // overrideActivityTransition exists only from API 34; older versions get the same
                // go_to_right/go_to_left pair through overridePendingTransition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    ActivityTransitions.closeSkyWords(this.game);
                else
                    this.game.overridePendingTransition(R.anim.go_to_right, R.anim.go_to_left);
                break;
        }
    }
}
