/*
 * Handles clicks on the choose-image screen, with one class serving several buttons through the
 * action code fixed at construction. Codes 0 to 4 close the info panel, leave or stay from the
 * exit dialog, advance from the next dialog, or restart from the retry dialog. Any other code
 * opens the info panel and wires its close button to a new listener with code 0.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.VCChooseImage;

import app.ui.ActivityTransitions;

public final class ChooseImageClickListener implements View.OnClickListener {
    public final VCChooseImage game;
    public final int action;

    public ChooseImageClickListener(VCChooseImage game, int action) {
        this.action = action;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action){
            case 0:
                game.infoPanel.setVisibility(View.GONE);
                break;
            case 1:
                game.exitDialog.dismiss();
                // dialogShowing is reset with each exit-dialog dismissal so the game's flag
                // matches the screen.
                game.dialogShowing = false;
                VCChooseImage.closeActivity(game);
                // From Android 14 the close animation goes through ActivityTransitions; older
                // versions use overridePendingTransition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.overrideCloseTransition(game);
                } else {
                    game.overridePendingTransition(2130772016, 2130772019);
                }
                break;
            case 2:
                game.exitDialog.dismiss();
                game.dialogShowing = false;
                break;
            case 3:
                game.nextDialog.dismiss();
                VCChooseImage.goToNext(game);
                break;
            case 4:
                game.retryDialog.dismiss();
                game.restartQuiz();
                break;
            default:
                game.infoButton.setVisibility(View.GONE);
                // Joins three strings looked up by name with the language code appended, as first
                // line, then second/third.
                String msg = game.getString(game.getResources().getIdentifier("is_sa_" + game.languageCode, "string", game.getPackageName())) + "\n" + game.getString(game.getResources().getIdentifier("is_on_" + game.languageCode, "string", game.getPackageName())) + "/" + game.getString(game.getResources().getIdentifier("is_off_" + game.languageCode, "string", game.getPackageName()));
                // Starting at alpha 0 and animating to 1 fades the panel in; the null listener
                // clears any listener from an earlier animation on it.
                game.infoPanel.setAlpha(0.0F);
                game.infoPanel.setVisibility(View.VISIBLE);
                game.infoPanel.setBackgroundResource(2131230845);
                ((TextView)game.infoPanel.findViewById(2131297040)).setText(msg);
                ImageView close = game.infoPanel.findViewById(2131296383);
                game.infoPanel.bringToFront();
                game.infoPanel.animate().alpha(1.0F).setDuration(game.animationDuration).setListener(null);
                close.setOnClickListener(new ChooseImageClickListener(game, 0));
        }
    }
}
