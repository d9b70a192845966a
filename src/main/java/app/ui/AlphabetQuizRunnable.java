/*
 * Runs the alphabet quiz's delayed steps, chosen by a code set at construction: restarting the
 * quiz, showing the feedback dialog, building and showing the score dialog, or closing the popup
 * dialog. The score step reads the activity's score, mute flag, sound ids and display settings. It
 * stores the new dialog in quiz.resultDialog and wires the dialog's close and retry buttons to
 * QuizRestartClickListener, passing this runnable.
 */
package app.ui;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAlphabetQuiz;

/**
 * Runnable for the delayed actions of VCAlphabetQuiz.
 * Action 3 plays the result sound and shows the result dialog.
 */
public final class AlphabetQuizRunnable implements Runnable {

    public final int action;
    public final VCAlphabetQuiz quiz;

    public AlphabetQuizRunnable(final VCAlphabetQuiz quiz, final int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void run() {
        switch (action) {
            // Codes 0 and 1 do the same restart.
            case 0:
                VCAlphabetQuiz.restartQuiz(quiz);
                break;
            case 1:
                VCAlphabetQuiz.restartQuiz(quiz);
                break;
            case 2:
                quiz.feedbackDialog.show();
                break;
            case 3:
                // A sound plays only when the quiz is not muted, the pool exists and the chosen id
                // is not 0; otherwise the dialog below still appears, without sound.
                if (!quiz.muted) {
                    int soundId;
                    if (quiz.soundPool != null) {
                        // Below 50 picks lowSoundId, and 50 or more picks highSoundId. This
                        // matches the trophy rule below, where score > 49 gives the gold trophy:
                        // 49 gives the low sound and the plain trophy, 50 gives the high sound and
                        // the gold trophy.
                        if (quiz.score < 50) {
                            soundId = quiz.lowSoundId;
                            if (soundId != 0) {
                                quiz.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                            }
                        } else {
                            soundId = quiz.highSoundId;
                            if (soundId != 0) {
                                quiz.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                            }
                        }
                    }
                }
                // Inflated with a null parent because the AlertDialog supplies the window; all the
                // lookups that follow search this layout, not the activity.
                final View resultView = quiz.getLayoutInflater().inflate(R.layout.result_popup_1, null);
                final RelativeLayout container = resultView.findViewById(R.id.result_popup_container);
                final ImageView trophyImage = resultView.findViewById(R.id.trophy_icon);
                final TextView titleText = resultView.findViewById(R.id.result_title);
                final TextView scoreText = resultView.findViewById(R.id.score_text);
                final ImageView closeButton = resultView.findViewById(R.id.quiz_close_button);
                final ImageView retryButton = resultView.findViewById(R.id.retry_button);
                final Button okButton = resultView.findViewById(R.id.result_ok_button);
                // Night mode changes only the container background and the two text colours; every
                // other setting applies in both modes.
                if (quiz.nightMode) {
                    container.setBackgroundResource(R.drawable.achievement_card_bg_night);
                    scoreText.setTextColor(quiz.getResources().getColor(R.color.white));
                    titleText.setTextColor(quiz.getResources().getColor(R.color.white));
                }
                retryButton.setImageResource(R.drawable.button_new_tr);
                okButton.setVisibility(View.GONE);
                // 42 dp when largeText is set, otherwise 36 dp.
                scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, quiz.largeText ? 42.0f : 36.0f);
                trophyImage.setImageResource(quiz.score > 49 ? R.drawable.trophy_gold : R.drawable.trophy);
                // For example, a score of 75 shows as 75%.
                scoreText.setText(quiz.score + "%");
                // The drawable is found by the name held in iconName; getIdentifier returns 0 when
                // no drawable has that name.
                titleText.setBackgroundResource(quiz.getResources().getIdentifier(quiz.iconName, "drawable", quiz.getPackageName()));
                closeButton.setOnClickListener(new QuizRestartClickListener(this, 0));
                retryButton.setOnClickListener(new QuizRestartClickListener(this, 1));
                // Not cancelable, so the back key does not close it and the close and retry
                // buttons wired above are the way out.
                quiz.resultDialog = new AlertDialog.Builder(quiz).create();
                quiz.resultDialog.setCancelable(false);
                quiz.resultDialog.setView(resultView);
                // A transparent window background lets the popup's own container background show
                // without the default dialog frame.
                quiz.resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The animation style is set on the window attributes before show() is called.
                quiz.resultDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_offline_in_out;
                quiz.resultDialog.show();
                break;
            case 4:
            // Code 4 and any unknown code close popupDialog only if it exists and is showing, and
            // only in that case clear dialogOpen.
            default:
                if (quiz.popupDialog != null && quiz.popupDialog.isShowing()) {
                    quiz.popupDialog.dismiss();
                    quiz.dialogOpen = false;
                }
                break;
        }
    }
}
