/*
 * Handles the phrase quiz dialog buttons by mode: 0 closes the intro and starts the quiz, 1 closes
 * the exit dialog and leaves the quiz, and any other mode only closes the exit dialog.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.XQuizPhrase;

@lombok.RequiredArgsConstructor
public final class PhraseDialogClickListener implements View.OnClickListener
{

   public final XQuizPhrase quiz;
   public final int mode;

   @Override
   public void onClick(View v)
   {
   switch (mode)
   {
   case 0:
      quiz.introDialog.dismiss();
      XQuizPhrase.startQuiz(quiz);
      break;
   case 1:
      quiz.exitDialog.dismiss();
      XQuizPhrase.exitQuiz(quiz);
      // The closing animation is picked by Android version, and on Android 14 and newer it is
      // handed to ActivityTransitions.
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.closePhraseQuiz(quiz); else
      quiz.overridePendingTransition(2130772016, 2130772019);
      break;
   default: quiz.exitDialog.dismiss();
   }
   }
}
