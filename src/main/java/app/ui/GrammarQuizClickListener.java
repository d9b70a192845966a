/*
 * Click listener for the grammar quiz dialogs, with the type code picking the action. Type 0
 * closes the start dialog and starts the quiz. Type 1 closes the exit dialog, exits the quiz and
 * sets a transition. Any other code only closes the exit dialog.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCGrammarQuiz;

public final class GrammarQuizClickListener implements View.OnClickListener {
    public final int type;
    public final VCGrammarQuiz quiz;

    public GrammarQuizClickListener(VCGrammarQuiz quizArg, int kind) {
        type = kind;
        quiz = quizArg;
    }

    @Override
    public void onClick(View v) {
        VCGrammarQuiz activity = quiz;
        switch (type) {
            case 0:
                activity.startDialog.dismiss();
                VCGrammarQuiz.startQuiz(activity);
                break;
            case 1:
                activity.exitDialog.dismiss();
                VCGrammarQuiz.exitQuiz(activity);
                // API 34 and up use ActivityTransitions.grammarQuizForward; older systems call
                // overridePendingTransition with two animation resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.grammarQuizForward(activity);
                } else {
                    activity.overridePendingTransition(2130772016, 2130772019);
                }
                break;
            default:
                quiz.exitDialog.dismiss();
        }
    }
}
