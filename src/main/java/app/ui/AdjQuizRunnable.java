/*
 * A Runnable whose type code picks one step of the adjective quiz flow. Type 0 starts the quiz,
 * type 1 shows the start dialog, and type 2 hands the results to the grammar answers screen and
 * closes the quiz. Any other code dismisses the wait dialog if it is showing.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;

public final class AdjQuizRunnable implements Runnable {
    public final int type;
    public final XQuizGrammarAdj quiz;

    public AdjQuizRunnable(XQuizGrammarAdj quizArg, int kind) {
        type = kind;
        quiz = quizArg;
    }

    @Override
    public void run() {
        XQuizGrammarAdj activity = quiz;
        Intent intent;
        Dialog dialog;
        switch (type) {
            case 0:
                XQuizGrammarAdj.startQuiz(activity);
                break;
            case 1:
                activity.startDialog.show();
                break;
            case 2:
                // The answers screen gets the quiz's question, correct-answer and given-answer
                // lists, its own extra pair, grammar type and language, plus fixed text values for
                // the quiz, file and set name keys.
                intent = new Intent(activity, VCAnswersGrammar.class);
                intent.putExtra(activity.getString(2131820574), activity.questionsList);
                intent.putExtra(activity.getString(2131820573), activity.correctList);
                intent.putExtra(activity.getString(2131820572), activity.givenList);
                intent.putExtra(activity.extraKey, activity.extraValue);
                intent.putExtra("GRAMMAR_TYPE", activity.grammarType);
                intent.putExtra(activity.getString(2131822090), activity.languageCode);
                intent.putExtra(activity.getString(2131821919), "quiz1");
                intent.putExtra(activity.getString(2131820714), "no_file");
                intent.putExtra(activity.getString(2131822126), "no_setname");
                activity.startActivity(intent);
                // overridePendingTransition must follow startActivity directly, so below API 34 it
                // sits between the start call and finish.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) activity.overridePendingTransition(2130772017, 2130772018);
                // finish takes the quiz off the back stack, so Back from the answers screen does
                // not return to it.
                activity.finish();
                break;
            default:
                dialog = activity.waitDialog;
                // The null and isShowing checks let this run even when the wait dialog was never
                // created or is already closed.
                if (dialog != null && dialog.isShowing()) quiz.waitDialog.dismiss();
        }
    }
}
