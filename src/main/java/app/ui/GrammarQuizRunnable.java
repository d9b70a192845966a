/*
 * A Runnable for the grammar quiz whose type code picks one step. Type 0 starts the quiz, type 1
 * shows the start dialog, and type 2 opens the answers screen with the results and finishes the
 * quiz. Any other code dismisses the wait dialog when it exists and is showing.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.VCGrammarQuiz;

public final class GrammarQuizRunnable implements Runnable {
    public final int type;
    public final VCGrammarQuiz quiz;

    public GrammarQuizRunnable(VCGrammarQuiz quizArg, int kind) {
        type = kind;
        quiz = quizArg;
    }

    @Override
    public void run() {
        Intent intent;
        VCGrammarQuiz activity = quiz;
        Dialog dialog;
        switch (type) {
            case 0:
                VCGrammarQuiz.startQuiz(activity);
                break;
            case 1:
                quiz.startDialog.show();
                break;
            case 2:
                // Unlike the adjective quiz, the grammar type sent here is always "course_phrases"
                // and not a field of the activity; the file and set name keys get fixed text
                // values.
                intent = new Intent(activity, VCAnswersGrammar.class);
                intent.putExtra(activity.getString(2131822090), activity.languageCode);
                intent.putExtra(activity.getString(2131820574), activity.questionsList);
                intent.putExtra(activity.getString(2131820573), activity.correctList);
                intent.putExtra(activity.getString(2131820572), activity.givenList);
                intent.putExtra(activity.extraKey, activity.extraValue);
                intent.putExtra("GRAMMAR_TYPE", "course_phrases");
                intent.putExtra(activity.getString(2131821919), "quiz1");
                intent.putExtra(activity.getString(2131820714), "no_file");
                intent.putExtra(activity.getString(2131822126), "no_setname");
                activity.startActivity(intent);
                // Set right after startActivity and before finish, as overridePendingTransition
                // requires; from API 34 no transition is set here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) activity.overridePendingTransition(2130772017, 2130772018);
                activity.finish();
                break;
            default:
                dialog = activity.waitDialog;
                // Checking for null and isShowing keeps this from failing when no wait dialog was
                // made or it is already closed.
                if (dialog != null && dialog.isShowing()) quiz.waitDialog.dismiss();
        }
    }
}
