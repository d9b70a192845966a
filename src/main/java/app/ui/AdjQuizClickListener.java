/*
 * One click listener serves several buttons of the adjective quiz, and the type code given at
 * construction picks the action. Type 0 closes the start dialog and starts the quiz. Type 1 closes
 * the exit dialog, exits the quiz and sets a screen transition. Any other code only closes the
 * exit dialog.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;

public final class AdjQuizClickListener implements View.OnClickListener {
    public final int type;
    public final XQuizGrammarAdj quiz;

    public AdjQuizClickListener(XQuizGrammarAdj quiz, int type) {
        this.type = type;
        this.quiz = quiz;
    }


    @Override
    public void onClick(View v) {
        XQuizGrammarAdj activity = quiz;
        switch (type) {
            case 0:
                activity.startDialog.dismiss();
                XQuizGrammarAdj.startQuiz(activity);
                break;
            case 1:
                activity.exitDialog.dismiss();
                XQuizGrammarAdj.exitQuiz(activity);
                // From API 34 the transition goes through ActivityTransitions; older systems use
                // overridePendingTransition with two animation resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.closeAdjectiveQuiz(activity);
                } else {
                    activity.overridePendingTransition(2130772016, 2130772019);
                }
                break;
            default:
                quiz.exitDialog.dismiss();
        }
    }
}
