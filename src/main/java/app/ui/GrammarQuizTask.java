/*
 * Runs one deferred action on the Japanese grammar quiz activity, picked by the mode fixed at
 * construction. Modes 0 and 1 both continue the quiz, 2 shows the info dialog, and 3 and 4 both
 * move to the next question. Mode 5 hands the quiz results to the grammar answers screen and
 * closes the quiz. Any other mode only closes the popup dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizGrammarJA;

public final class GrammarQuizTask implements Runnable {
  public final XQuizGrammarJA activity;
  public final int mode;

  public GrammarQuizTask(XQuizGrammarJA activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (mode) {

      case 0 -> XQuizGrammarJA.continueQuiz(activity);

      case 1 -> XQuizGrammarJA.continueQuiz(activity);

      case 2 -> activity.infoDialog.show();

      case 3 -> activity.nextQuestion();

      case 4 -> activity.nextQuestion();

      case 5 -> {
        Intent intent = new Intent(activity, VCAnswersGrammar.class);
        // The questions, correct answers and given answers go to the answers screen under keys
        // read from string resources, with the activity's extra key and value, grammar type and
        // language code next to them.
        intent.putExtra(activity.getString(2131820574), activity.questionsList);
        intent.putExtra(activity.getString(2131820573), activity.correctList);
        intent.putExtra(activity.getString(2131820572), activity.givenList);
        intent.putExtra(activity.extraKey, activity.extraValue);
        intent.putExtra("GRAMMAR_TYPE", activity.grammarType);
        intent.putExtra(activity.getString(2131822090), activity.languageCode);
        // Fixed placeholder values fill the quiz, file and set-name extras that this grammar quiz
        // does not use.
        intent.putExtra(activity.getString(2131821919), "quiz1");
        intent.putExtra(activity.getString(2131820714), "no_file");
        intent.putExtra(activity.getString(2131822126), "no_setname");
        activity.startActivity(intent);
        // On API 34 (UPSIDE_DOWN_CAKE) and above the custom transition is not applied here, so the
        // platform default is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          activity.overridePendingTransition(2130772017, 2130772018);
        }
        // Finishing after the launch takes the quiz off the back stack, so going back from the
        // answers screen skips it.
        activity.finish();
      }

      default -> {
        Dialog dialog = activity.popupDialog;
        // The popup may never have been created or may already be closed, so it is dismissed only
        // when it exists and is showing.
        if (dialog != null && dialog.isShowing()) {
          activity.popupDialog.dismiss();
        }
      }
    }
  }
}
