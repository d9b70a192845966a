/*
 * Handles the two buttons of the memory game result dialog that MemoryGameTask builds, reaching
 * the game through that task. Mode 0, the left button, closes the result dialog. On the second
 * play, if the rate prompt has not been shown yet, it then shows a one-time rate dialog; otherwise
 * it saves the results and leaves the game. Any other mode closes the result dialog and starts a
 * new game on the same screen. The rate flag is saved to preferences, so the prompt stays off on
 * later plays.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.dalvivel.luvlingualanguages.VCMemoryGame;

public final class MemoryGameDialogListener implements View.OnClickListener {
  public final MemoryGameTask parent;
  public final int mode;
  public MemoryGameDialogListener(MemoryGameTask gameTask, int mode) {
    this.mode = mode;
    parent = gameTask;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {

      case 0 -> {
        parent.game.resultDialog.dismiss();

        VCMemoryGame game = parent.game;
        // playCount must be exactly 2. On the first play, or on the third and later, the game
        // saves and exits instead.
        if (game.playCount == 2 && !game.rateShown) {
          // The prompt text is found by name per language, e.g. language code "ja" gives the
          // string resource "d_rateapp_ja".
          String rateTextName = "d_rateapp_" + game.languageCode;
          String txt = game.getString(game.getResources().getIdentifier(rateTextName, "string", game.getPackageName()));
          View dialogView = game.getLayoutInflater().inflate(2131492913, null);
          RelativeLayout mBoxDialog = dialogView.findViewById(2131296925);
          ImageView mLogo = dialogView.findViewById(2131296622);
          TextView mDescription = dialogView.findViewById(2131297087);
          ImageView mOK = dialogView.findViewById(2131296395);
          ImageView mCancel = dialogView.findViewById(2131296411);
          if (game.darkMode) {
            mBoxDialog.setBackgroundResource(2131231018);
            mDescription.setBackgroundResource(2131231023);
            mDescription.setTextColor(game.getResources().getColor(2131099770));
          }
          if (game.largeText) {
            mDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
          }
          mLogo.setVisibility(View.INVISIBLE);
          mDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);

          mOK.setImageResource(2131230956);
          VCMemoryGame.resize(mOK, game.dialogButtonSize, game.dialogButtonSize);
          VCMemoryGame.resize(mCancel, game.dialogButtonSize, game.dialogButtonSize);
          mDescription.setText(txt);

          // Made non-cancelable, so back or an outside tap cannot close it. Only the OK and cancel
          // buttons, wired below with MemoryGameClickListener modes 4 and 5, act on it.
          game.rateDialog = new AlertDialog.Builder(game).create();
          game.rateDialog.setCancelable(false);
          game.rateDialog.setView(dialogView);
          // A transparent window background lets the inflated layout's own rounded background show
          // instead of the default dialog frame.
          game.rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
          game.rateDialog.getWindow().getAttributes().windowAnimations = 2131887211;
          game.rateDialog.show();

          mOK.setOnClickListener(new MemoryGameClickListener(game, 4));
          mCancel.setOnClickListener(new MemoryGameClickListener(game, 5));
          // Saved with commit, which writes the preference before returning, so the prompt is
          // marked as shown even if the app closes at once.
          game.rateShown = true;
          SharedPreferences.Editor editor = game.prefs.edit();
          editor.putBoolean(game.rateShownKey, game.rateShown);
          editor.commit();
        } else {
          // The same results the play saved as it finished (VCMemoryGame.finishGame), then leave.
          VCMemoryGame.saveResults(game);
          VCMemoryGame.exitGame(game);
        }
      }

      default -> {
        parent.game.resultDialog.dismiss();

        VCMemoryGame game = parent.game;
        // The game state is reset first, then the cards, and the adapter is told so the grid
        // redraws. Clearing resultShowing last allows a later result dialog.
        game.restartGame();

        game.resetCards();
        game.cardAdapter.notifyDataSetChanged();
        game.resultShowing = false;
      }
    }
  }
}
