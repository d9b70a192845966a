package app.ui;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizPhrase;

/**
 * Mode 0 starts the quiz, 1 shows the intro, 2 opens answers, anything else dismisses loading.
 */
@lombok.RequiredArgsConstructor
public final class PhraseQuizTask implements Runnable {

   public final XQuizPhrase phrase;
   public final int mode;

   @Override
   public void run() {
      if (mode == 0) {
         XQuizPhrase.startQuiz(phrase);
      } else if (mode == 1) {
         phrase.introDialog.show();
      } else if (mode == 2) {
         // Open the answers screen
         Intent intent = new Intent(phrase, VCAnswersGrammar.class);
         intent.putExtra(phrase.getString(2131820574), phrase.questionsList);
         intent.putExtra(phrase.getString(2131820573), phrase.correctList);
         intent.putExtra(phrase.getString(2131820572), phrase.givenList);
         intent.putExtra(phrase.extraKey, phrase.extraValue);

         intent.putExtra("GRAMMAR_TYPE", phrase.grammarType);

         intent.putExtra(phrase.getString(2131822090), phrase.languageCode);
         intent.putExtra(phrase.getString(2131821919), "quiz1");
         intent.putExtra(phrase.getString(2131820714), "no_file");
         intent.putExtra(phrase.getString(2131822126), "no_setname");
         phrase.startActivity(intent);
         // The legacy transition is only used below API 34.
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            phrase.overridePendingTransition(2130772017,
                2130772018);
         phrase.finish();
      } else {
         if (phrase.loadingDialog != null && phrase.loadingDialog.isShowing())
            phrase.loadingDialog.dismiss();
      }
   }
}
