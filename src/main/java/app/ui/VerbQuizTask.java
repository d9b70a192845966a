package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;

import util.Animations;

/**
 * Runs one quiz step chosen by mode; any mode outside 0 to 4 shows the intro dialog.
 */
@lombok.RequiredArgsConstructor
public final class VerbQuizTask implements Runnable {

   public final XQuizGrammarVerbs verbs;
   public final int mode;

   @Override
   public void run() {
      switch (mode) {
         case 0:  // Open the answers screen
            Intent intent = new Intent(verbs, VCAnswersGrammar.class);
            // The answers screen receives the three parallel lists under string resource keys, so
            // the keys must match what it reads.
            intent.putExtra(verbs.getString(2131820574), verbs.questionsList);
            intent.putExtra(verbs.getString(2131820573), verbs.correctList);
            intent.putExtra(verbs.getString(2131820572), verbs.givenList);
            intent.putExtra(verbs.extraKey, verbs.extraValue);
            intent.putExtra("GRAMMAR_TYPE",
               verbs.grammarType);
            intent.putExtra(verbs.getString(2131822090), verbs.languageCode);
            intent.putExtra(verbs.getString(2131821919), "quiz1");
            intent.putExtra(verbs.getString(2131820714), "no_file");
            intent.putExtra(verbs.getString(2131822126), "no_setname");
            verbs.startActivity(intent);
            // The legacy transition call is only made below API 34.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
               verbs.overridePendingTransition(
                  2130772017,
                  2130772018);
            // Finishing after starting means back does not return to the finished quiz.
            verbs.finish();
            break;

         case 1:
            if (verbs.loadingDialog != null && verbs.loadingDialog.isShowing())
               verbs.loadingDialog.dismiss();
            break;

         case 2:
            XQuizGrammarVerbs.continueQuiz(verbs);
            break;

         case 3:
            XQuizGrammarVerbs.continueQuiz(verbs);
            break;

         case 4:  // Fade in the question views and the option buttons
            verbs.titleView.setAlpha(0f);
            verbs.questionView.setAlpha(0f);
            verbs.progressView.setAlpha(0f);
            verbs.titleView.setVisibility(View.VISIBLE);
            verbs.questionView.setVisibility(View.VISIBLE);
            verbs.progressView.setVisibility(View.VISIBLE);
            verbs.titleView.animate().alpha(1f)
               .setDuration(verbs.fadeDuration).setListener(null);
            Animations.animateViewAlpha(verbs.questionView, 1f, verbs.fadeDuration, null);
            Animations.animateViewAlpha(verbs.progressView, 1f, verbs.fadeDuration, null);
            // The loop is bounded by answerOptions.length, so optionButtons must have at least
            // that many entries.
            for (int j = 0; j < verbs.answerOptions.length; ++j) {
               verbs.optionButtons[j].setAlpha(0f);
               verbs.optionButtons[j].setVisibility(View.VISIBLE);
               verbs.optionButtons[j].animate().alpha(1f)
                  .setDuration(verbs.fadeDuration).setListener(null);
            }
            // afterFadeIn runs right after the animations start, not when they end.
            verbs.afterFadeIn();
            break;

         default:
            verbs.introDialog.show();
      }
   }
}
