/*
 * Hides one of the verb quiz's views when an animation ends, chosen by mode: 0 hides the overlay,
 * 1 the correct view, 2 the wrong view, and any other value the result view.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;

@lombok.RequiredArgsConstructor
public final class HideOnAnimationEnd extends AnimatorListenerAdapter {

   public final XQuizGrammarVerbs target;
   public final int mode;

   @Override
   public void onAnimationEnd(Animator animation) {
      switch (mode) {
         case 0:
            // GONE also removes the view from layout, so it takes no space until it is shown
            // again.
            target.overlayView.setVisibility(View.GONE);
            break;
         case 1:
            target.correctView.setVisibility(View.GONE);
            break;
         case 2:
            target.wrongView.setVisibility(View.GONE);
            break;
         default:
            target.resultView.setVisibility(View.GONE);
            break;
      }
   }
}
