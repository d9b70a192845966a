/*
 * Handles clicks on the phrasal verb quiz dialogs by mode: 0 only closes the exit dialog, 1 closes
 * the info dialog and resumes the quiz, and any other mode confirms exit and leaves with a closing
 * transition.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;

public final class PVerbsQuizClickListener implements View.OnClickListener {
  public final int mode;
  public final XQuizGrammarPVerbs quiz;
  public PVerbsQuizClickListener(XQuizGrammarPVerbs quiz, int mode) {
    this.mode = mode;
    this.quiz = quiz;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {

      case 0 -> this.quiz.exitDialog.dismiss();

      case 1 -> {
        this.quiz.infoDialog.dismiss();
        XQuizGrammarPVerbs.continueQuiz(this.quiz);
      }

      default -> {
        this.quiz.exitDialog.dismiss();
        XQuizGrammarPVerbs.exitQuiz(this.quiz);
        // From API 34 the close animation goes through the transition helper; older versions use
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          ActivityTransitions.closePhrasalVerbQuiz(this.quiz);
        } else {
          this.quiz.overridePendingTransition(2130772016, 2130772019);
        }
      }
    }
  }
}
