/*
 * Handles taps on the target game's quit, start and round dialogs, with the branch fixed by the
 * action code given at construction. Action 0 only closes the quit dialog. Action 1 closes the
 * start dialog and posts a TargetGameTask with action 2, which calls nextTarget unless the game
 * has stopped. Action 2 closes the round dialog and continues the game. Any other value leaves the
 * game.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCTargetGame;

public final class TargetGameClickHandler implements View.OnClickListener {

    public final int action;
    public final VCTargetGame game;

    public TargetGameClickHandler(VCTargetGame instance, int type) {
        action = type;
        game = instance;
    }
    
    public final void onClick(View view) {

        switch (action) {

            case 0:
                game.quitDialog.dismiss();
                game.dialogShowing = false;
                break;

            case 1:
                game.startDialog.dismiss();
                // The Handler binds to the looper of the clicking thread, so the task runs on the
                // UI thread 500 ms later.
                new Handler().postDelayed(new TargetGameTask(game, 2), 500);
                break;

            case 2:
                game.roundDialog.dismiss();
                VCTargetGame.continueGame(game);
                break;

            default:
                game.quitDialog.dismiss();
                game.dialogShowing = false;
                VCTargetGame.exitGame(game);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.closeTargetGame(game);
                } else {
                    game.overridePendingTransition(R.anim.backward_in, R.anim.backward_out2);
                }
                break;

        }
    }

}
