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
        this.verbs.infoDialog.dismiss();
        XQuizGrammarPVerbs.continueQuiz(this.verbs);
      }

      default -> {
        this.verbs.exitDialog.dismiss();
        XQuizGrammarPVerbs.exitQuiz(this.verbs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          ActivityTransitions.closePhrasalVerbQuiz(this.verbs);
        } else {
          this.verbs.overridePendingTransition(2130772016, 2130772019);
        }
      }
    }
  }
}
