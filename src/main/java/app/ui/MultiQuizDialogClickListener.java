/*
 * Handles the buttons of the multi quiz's confirm, info and finish dialogs, with the step picked
 * by a code given at construction. Depending on the step, it clears dialogOpen, moves on to the
 * next question, or leaves the quiz.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMultiQuiz;

/**
 * Click listener for the dialog buttons of VCMultiQuiz.
 * The action field selects which button was clicked.
 */
public final class MultiQuizDialogClickListener implements View.OnClickListener {

    public final int action;
    public final VCMultiQuiz quiz;

    public MultiQuizDialogClickListener(final VCMultiQuiz quiz, final int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Code 0 only closes the confirm dialog. Code 3 also closes it but then exits the
                // quiz.
                quiz.confirmDialog.dismiss();
                quiz.dialogOpen = false;
                break;
            case 1:
                quiz.infoDialog.dismiss();
                break;
            case 2:
                quiz.finishDialog.dismiss();
                // The next question is shown while questionIndex is below the question count. For
                // example, with index 10 of 10 questions, next is disabled, finished is set and
                // onBackPressed runs.
                if (quiz.questionIndex < quiz.questions.size()) {
                    quiz.showNextQuestion();
                } else {
                    quiz.nextButton.setEnabled(false);
                    quiz.finished = true;
                    quiz.onBackPressed();
                }
                break;
            case 3:
            // Code 3 and any unknown code take the exit path.
            default:
                quiz.confirmDialog.dismiss();
                quiz.dialogOpen = false;
                VCMultiQuiz.exitQuiz(quiz);
                // From API 34 on, the transition goes through the ActivityTransitions helper.
                // Older versions call overridePendingTransition here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.multiQuizForward(quiz);
                } else {
                    quiz.overridePendingTransition(R.anim.activity_forward, R.anim.exit_activity_back);
                }
                break;
        }
    }
}
