/*
 * Runs one deferred verb quiz step chosen by mode. Mode 0 opens the answers screen with the quiz's
 * question, correct and given lists, then finishes the quiz. Mode 1 closes the loading dialog if
 * it is showing, and modes 2 and 3 both continue the quiz. Mode 4 fades in the question views and
 * option buttons, and any other mode shows the intro dialog.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;

import util.Animations;

@lombok.RequiredArgsConstructor
public final class VerbQuizTask implements Runnable {

   public final XQuizGrammarVerbs quiz;
   public final int mode;

   @Override
   public void run() {
      switch (mode) {
         case 0:  // Open the answers screen
            Intent intent = new Intent(quiz, VCAnswersGrammar.class);
            intent.putExtra(quiz.getString(2131820574), quiz.questionsList);
            intent.putExtra(quiz.getString(2131820573), quiz.correctList);
            intent.putExtra(quiz.getString(2131820572), quiz.givenList);
            intent.putExtra(quiz.extraKey, quiz.extraValue);
            intent.putExtra("GRAMMAR_TYPE",
               quiz.grammarType);
            intent.putExtra(quiz.getString(2131822090), quiz.languageCode);
            intent.putExtra(quiz.getString(2131821919), "quiz1");
            intent.putExtra(quiz.getString(2131820714), "no_file");
            intent.putExtra(quiz.getString(2131822126), "no_setname");
            quiz.startActivity(intent);
            // On Android 14 and newer no transition is overridden here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
               quiz.overridePendingTransition(
                  2130772017,
                  2130772018);
            // Finishing after the start means going back from the answers screen does not return
            // to this quiz.
            quiz.finish();
            break;

         case 1:
            if (quiz.loadingDialog != null && quiz.loadingDialog.isShowing())
               quiz.loadingDialog.dismiss();
            break;

         case 2:
            XQuizGrammarVerbs.continueQuiz(quiz);
            break;

         case 3:
            XQuizGrammarVerbs.continueQuiz(quiz);
            break;

         case 4:  // Fade in the question views and the option buttons
            // Alpha is set to zero before the views become visible, so they appear from full
            // transparency and do not flash at full opacity.
            quiz.titleView.setAlpha(0f);
            quiz.questionView.setAlpha(0f);
            quiz.progressView.setAlpha(0f);
            quiz.titleView.setVisibility(View.VISIBLE);
            quiz.questionView.setVisibility(View.VISIBLE);
            quiz.progressView.setVisibility(View.VISIBLE);
            quiz.titleView.animate().alpha(1f)
               .setDuration(quiz.fadeDuration).setListener(null);
            Animations.animateViewAlpha(quiz.questionView, 1f, quiz.fadeDuration, null);
            Animations.animateViewAlpha(quiz.progressView, 1f, quiz.fadeDuration, null);
            // The loop is bounded by answerOptions, so optionButtons needs at least that many
            // buttons.
            for (int j = 0; j < quiz.answerOptions.length; ++j) {
               quiz.optionButtons[j].setAlpha(0f);
               quiz.optionButtons[j].setVisibility(View.VISIBLE);
               quiz.optionButtons[j].animate().alpha(1f)
                  .setDuration(quiz.fadeDuration).setListener(null);
            }
            // afterFadeIn runs right away and does not wait for the fades to finish.
            quiz.afterFadeIn();
            break;

         default:
            quiz.introDialog.show();
      }
   }
}
