/*
 * Handles the buttons of the alphabet quiz's exit, hint and feedback dialogs, with the step picked
 * by a code given at construction.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAlphabetQuiz;

/**
 * Click listener for the dialog buttons of VCAlphabetQuiz.
 * The action field selects which button was clicked.
 */
public final class AlphabetQuizDialogClickListener implements View.OnClickListener {

    public final int action;
    public final VCAlphabetQuiz quiz;

    public AlphabetQuizDialogClickListener(final VCAlphabetQuiz quiz, final int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 and 1 both close the exit dialog and clear dialogOpen. Only code 0 goes on to
        // finish the quiz and play the exit transition.
        switch (action) {
            case 0:
                quiz.exitDialog.dismiss();
                quiz.dialogOpen = false;
                VCAlphabetQuiz.finishQuiz(quiz);
                // From API 34 on, the transition goes through ActivityTransitions. Older versions
                // call overridePendingTransition right after finishQuiz.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.applyTransition(quiz);
                } else {
                    quiz.overridePendingTransition(R.anim.activity_forward, R.anim.exit_activity_back);
                }
                break;
            case 1:
                quiz.exitDialog.dismiss();
                quiz.dialogOpen = false;
                break;
            case 2:
                // The hint dialog is dismissed before showHint runs.
                quiz.hintDialog.dismiss();
                quiz.showHint();
                break;
            case 3:
            // Code 3 and any unknown code dismiss the feedback dialog and restart the quiz.
            default:
                quiz.feedbackDialog.dismiss();
                VCAlphabetQuiz.restartQuiz(quiz);
                break;
        }
    }
}
