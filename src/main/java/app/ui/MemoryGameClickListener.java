/*
 * Click listener for the memory game's dialogs, with the type code picking the action. Codes 0 and
 * 1 close the options dialog and clear paused; 0 also resets and restarts the game. Code 2 closes
 * the info dialog, 3 closes the confirm dialog and calls onConfirm, 4 saves results and moves to
 * the next game, and any other code opens the app's store page.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCMemoryGame;

public final class MemoryGameClickListener implements View.OnClickListener {

    public final int type;
    public final VCMemoryGame game;

    public MemoryGameClickListener(VCMemoryGame game, int type) {
        this.type = type;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                game.optionsDialog.dismiss();
                game.paused = false;
                // Reset runs before start, so startGame begins from the reset state.
                VCMemoryGame.resetGame(game);
                VCMemoryGame.startGame(game);
                break;
            case 1:
                game.optionsDialog.dismiss();
                game.paused = false;
                break;
            case 2:
                game.infoDialog.dismiss();
                break;
            case 3:
                game.confirmDialog.dismiss();
                game.onConfirm();
                break;
            case 4:
                // The rate dialog closes and results are saved before advanceGame and startGame
                // begin the next round.
                game.rateDialog.dismiss(); VCMemoryGame.saveResults(game);
                VCMemoryGame.advanceGame(game);
                VCMemoryGame.startGame(game);
                break;
            default:
                // The market: URI needs a store app; if none can handle it,
                // ActivityNotFoundException makes the code open the store's web page instead.
                try {
                    game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + game.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + game.getPackageName())));
                }
                // Reached after either link was opened: the rate dialog closes and the results are
                // saved.
                game.rateDialog.dismiss(); VCMemoryGame.saveResults(game);
        }
    }
}
