/*
 * Handles clicks on the Japanese grammar quiz dialogs by mode: 0 closes the info dialog and
 * resumes the quiz, 1 confirms exit and leaves with a closing transition, and any other mode only
 * closes the exit dialog.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.XQuizGrammarJA;

public final class JapaneseQuizClickListener implements View.OnClickListener {
  public final int mode;
  public final XQuizGrammarJA activity;
  public JapaneseQuizClickListener(XQuizGrammarJA activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {

      case 0 -> {
        activity.infoDialog.dismiss();
        XQuizGrammarJA.continueQuiz(activity);
      }

      case 1 -> {
        activity.exitDialog.dismiss();
        XQuizGrammarJA.exitQuiz(activity);
        // From API 34 the close animation is set by the transition helper; older versions use
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          ActivityTransitions.closeJapaneseQuiz(activity);
        } else {
          activity.overridePendingTransition(2130772016, 2130772019);
        }
      }

      default -> this.activity.exitDialog.dismiss();
    }
  }
}
