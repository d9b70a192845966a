package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.XQuizPhrase;

@lombok.RequiredArgsConstructor
public final class PhraseDialogClickListener implements View.OnClickListener
{

   public final XQuizPhrase phrase;
   public final int mode;

   @Override
   public void onClick(View v)
   {
   switch (mode)
   {
   case 0:
      phrase.introDialog.dismiss();
      XQuizPhrase.startQuiz(phrase);
      break;
   case 1:
      phrase.exitDialog.dismiss();
      XQuizPhrase.exitQuiz(phrase);
      // From API 34 the close transition goes through ActivityTransitions instead of
      // overridePendingTransition.
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.closePhraseQuiz(phrase); else
      phrase.overridePendingTransition(2130772016, 2130772019);
      break;
   default: phrase.exitDialog.dismiss();
   }
   }
}
