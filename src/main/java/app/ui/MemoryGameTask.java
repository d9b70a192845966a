/*
 * Runs one step of the memory game on its activity, picked by the mode fixed at construction. Mode
 * 0 closes the hint dialog. Mode 1 shows the start dialog and can play the start sound. Mode 2
 * ends a round: it resets the cards and either deals the next round or finishes the game. Any
 * other mode plays a score sound and builds and shows the result dialog. That dialog passes this
 * task to its MemoryGameDialogListener buttons, which reach the game through it, so the game must
 * already hold its final stats, points and score percentage when this runs.
 */
package app.ui;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import helpers.StarRating;
import drawables.DrawableFactory;

import com.dalvivel.luvlingualanguages.VCMemoryGame;

public final class MemoryGameTask implements Runnable {
  public final VCMemoryGame game;
  public final int mode;
  public MemoryGameTask(VCMemoryGame game, int mode) {
    this.mode = mode;
    this.game = game;
  }

  @Override
  public final void run() {
    switch (mode) {

      case 0 -> {
        // hintDialog may not exist yet, so the dismissal and the reset of hintShowing both need it
        // to be present and showing.
        if (game.hintDialog != null && game.hintDialog.isShowing()) {
          game.hintDialog.dismiss();
          game.hintShowing = false;
        }
      }

      case 1 -> {

        game.startDialog.show();

        // Every condition must hold: the sounds are loaded, not muted, the start sound enabled, a
        // pool present and a nonzero sound id. The play call uses full left and right volume,
        // priority 0, no loop and normal rate.
        if (game.allSoundsLoaded && !game.muted && game.playStartSound && game.soundPool != null && game.startSoundId != 0) {
          game.soundPool.play(game.startSoundId, 1, 1, 0, 0, 1f);
        }
      }

      case 2 -> {
        game.statusImage.setImageResource(2131230841);
        game.resetCards();
        // With rounds left the cards are dealt face down and the flip count starts again from 0.
        // When roundsLeft is 0 or less, finishGame ends the play instead.
        if (game.roundsLeft > 0) {
          game.showCards(false);
          game.flipCount = 0;
          game.cardAdapter.notifyDataSetChanged();
        } else {
          game.finishGame();
        }
      }

      default -> {
        // A finishing activity gets no sound and no dialog, since showing a dialog on a closing
        // window fails.
        if (game.isFinishing()) return;
        if (!game.muted) {
          if (game.soundPool != null) {
            // The split is at 50: a score of 49 plays the low sound and 50 plays the high one. A
            // zero sound id skips playback.
            if (game.scorePercent < 50) {
              // under 50%
              if (game.lowScoreSoundId != 0) game.soundPool.play(game.lowScoreSoundId, 1, 1, 0, 0, 1f);
            } else {
              // 50% or more
              if (game.highScoreSoundId != 0) game.soundPool.play(game.highScoreSoundId, 1, 1, 0, 0, 1f);
            }
          }
        }

        View resultView = game.getLayoutInflater().inflate(2131492912, null);

        RelativeLayout rootLayout = resultView.findViewById(2131296924);

        TextView text_achievement = resultView.findViewById(2131297010);

        ImageView image_badge = resultView.findViewById(2131296585);

        TextView text_level = resultView.findViewById(2131297009);
        TextView text_number = resultView.findViewById(2131297046);

        ImageView image_bronze = resultView.findViewById(2131296643);
        ImageView image_starup = resultView.findViewById(2131296644);

        TextView text_points = resultView.findViewById(2131297059);
        ImageView image_check = resultView.findViewById(2131296667);
        TextView text_bonus = resultView.findViewById(2131297060);

        TextView text_percent = resultView.findViewById(2131297069);
        ImageView image_score = resultView.findViewById(2131296680);
        ImageView image_flag = resultView.findViewById(2131296681);

        ImageView image_left = resultView.findViewById(2131296392);
        ImageView image_right = resultView.findViewById(2131296412);
        Button end_title = resultView.findViewById(2131296398);

        // Dark mode swaps the dialog background and gives every text view the same light color.
        if (game.darkMode) {
          rootLayout.setBackgroundResource(2131231018);
          text_achievement.setTextColor(game.getResources().getColor(2131099770));
          text_level.setTextColor(game.getResources().getColor(2131099770));
          text_number.setTextColor(game.getResources().getColor(2131099770));
          text_points.setTextColor(game.getResources().getColor(2131099770));
          text_bonus.setTextColor(game.getResources().getColor(2131099770));
          text_percent.setTextColor(game.getResources().getColor(2131099770));
        }

        image_right.setImageResource(2131230976);

        // Sizes come from the game's measured values: symbolSize for the badge, rowSize and
        // textWidth for each stat row, buttonSize for the bottom buttons.
        VCMemoryGame.resize(image_badge, game.symbolSize, game.symbolSize);

        text_level.requestLayout();
        // The height is written straight into the existing layout params. The layout request goes
        // with it so the new height is used on the next pass.
        text_level.getLayoutParams().height = game.rowSize;
        VCMemoryGame.resizeText(text_number, game.rowSize, game.textWidth);

        VCMemoryGame.resize(image_bronze, game.rowSize, game.rowSize);
        VCMemoryGame.resize(image_starup, game.rowSize, game.rowSize);

        VCMemoryGame.resizeText(text_points, game.rowSize, game.textWidth);

        VCMemoryGame.resize(image_check, game.rowSize, game.rowSize);

        text_bonus.requestLayout();
        text_bonus.getLayoutParams().height = game.rowSize;
        VCMemoryGame.resizeText(text_percent, game.rowSize, game.textWidth);

        VCMemoryGame.resize(image_score, game.rowSize, game.rowSize);
        VCMemoryGame.resize(image_flag, game.rowSize, game.rowSize);

        VCMemoryGame.resize(image_left, game.buttonSize, game.buttonSize);
        VCMemoryGame.resize(image_right, game.buttonSize, game.buttonSize);

        end_title.requestLayout();
        end_title.getLayoutParams().height = game.buttonSize;

        // With a new achievement, the congratulation and achievement strings for the current
        // language are shown on two lines. Without one, the text view is cut to 16 pixels high so
        // it takes almost no room.
        if (game.stats.newAchievement) {
          String congratulations = game.getString(game.getResources().getIdentifier("is_cg_" + game.languageCode, "string", game.getPackageName()));
          String newAchievement = game.getString(game.getResources().getIdentifier("is_na_" + game.languageCode, "string", game.getPackageName()));
          text_achievement.setText(congratulations + "\n" + newAchievement);
        } else {
          text_achievement.requestLayout();
          text_achievement.getLayoutParams().height = 16;
        }
        image_badge.setBackground(DrawableFactory.createDrawable(game, game.stats.badge));

        text_level.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        text_level.setText(game.stats.title);
        text_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        text_number.setText(String.valueOf(game.stats.total));
        // The increase arrow is set only on improvement; otherwise the view keeps the layout's
        // default image.
        if (game.stats.improved) {
          image_starup.setBackgroundResource(game.getResources().getIdentifier("a_increase", "drawable", game.getPackageName()));
        }

        text_points.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        text_points.setText(String.valueOf(game.stats.points));

        text_bonus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        // Bonus text is set only for a positive gain, e.g. 15 shows "+15". Zero or less leaves the
        // layout's text as it is.
        if (game.pointsGained > 0) {
          text_bonus.setText("+" + game.pointsGained);
        }

        text_percent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        text_percent.setText(game.scorePercent + "%");

        // StarRating turns the percentage into a drawable name, which is looked up by name in this
        // package.
        String stars = StarRating.ratingDrawable(game.scorePercent);
        image_flag.setBackgroundResource(game.getResources().getIdentifier(stars, "drawable", game.getPackageName()));
        end_title.setVisibility(View.GONE);
        // The left button is mode 0 (rate prompt, or save and exit) and the right button is mode 1
        // (play again), both with this task as parent.
        image_left.setOnClickListener(new MemoryGameDialogListener(this, 0));
        image_right.setOnClickListener(new MemoryGameDialogListener(this, 1));

        // The result dialog is non-cancelable, so the player must pick one of the two buttons.
        game.resultDialog = new AlertDialog.Builder(game).create();
        game.resultDialog.setCancelable(false);
        game.resultDialog.setView(resultView);
        game.resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        game.resultDialog.getWindow().getAttributes().windowAnimations = 2131887211;
        game.resultDialog.show();
      }

    }
  }
}
