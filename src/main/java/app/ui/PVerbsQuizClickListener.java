package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;

public final class PVerbsQuizClickListener implements View.OnClickListener {
  public final int mode;
  public final XQuizGrammarPVerbs verbs;
  public PVerbsQuizClickListener(XQuizGrammarPVerbs verbs, int mode) {
    this.mode = mode;
    this.verbs = verbs;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {

      case 0 -> this.verbs.exitDialog.dismiss();

      case 1 -> {
        XQuizGrammarPVerbs activity = this.verbs;
        activity.infoDialog.dismiss();
        XQuizGrammarPVerbs.continueQuiz(activity);
      }

      default -> {
        XQuizGrammarPVerbs activity = this.verbs;
        activity.exitDialog.dismiss();
        XQuizGrammarPVerbs.exitQuiz(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          ActivityTransitions.closePhrasalVerbQuiz(activity);
        } else {
          activity.overridePendingTransition(2130772016, 2130772019);
        }
      }
    }
  }
}
