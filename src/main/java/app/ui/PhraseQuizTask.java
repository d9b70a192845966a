/*
 * Runs one deferred phrase quiz step chosen by mode. Mode 0 starts the quiz and mode 1 shows the
 * intro dialog. Mode 2 opens the answers screen and finishes the quiz, and any other mode closes
 * the loading dialog if it is showing.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizPhrase;

@lombok.RequiredArgsConstructor
public final class PhraseQuizTask implements Runnable {

   public final XQuizPhrase quiz;
   public final int mode;

   @Override
   public void run() {
      if (mode == 0) {
         XQuizPhrase.startQuiz(quiz);
      } else if (mode == 1) {
         quiz.introDialog.show();
      } else if (mode == 2) {
         // Open the answers screen
         Intent intent = new Intent(quiz, VCAnswersGrammar.class);
         // The question list, the correct answers and the given answers go to the answers screen
         // under keys read from string resources, along with the quiz's own extra key and value.
         intent.putExtra(quiz.getString(2131820574), quiz.questionsList);
         intent.putExtra(quiz.getString(2131820573), quiz.correctList);
         intent.putExtra(quiz.getString(2131820572), quiz.givenList);
         intent.putExtra(quiz.extraKey, quiz.extraValue);

         intent.putExtra("GRAMMAR_TYPE", quiz.grammarType);

         intent.putExtra(quiz.getString(2131822090), quiz.languageCode);
         intent.putExtra(quiz.getString(2131821919), "quiz1");
         intent.putExtra(quiz.getString(2131820714), "no_file");
         intent.putExtra(quiz.getString(2131822126), "no_setname");
         quiz.startActivity(intent);
         // Before Android 14 the screen change animation is set here, right after startActivity.
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            quiz.overridePendingTransition(2130772017,
                2130772018);
         // Finishing closes the quiz, so going back from the answers screen does not return to it.
         quiz.finish();
      } else {
         // The null and showing checks let this step run when no loading dialog was made or it is
         // already closed.
         if (quiz.loadingDialog != null && quiz.loadingDialog.isShowing())
            quiz.loadingDialog.dismiss();
      }
   }
}
