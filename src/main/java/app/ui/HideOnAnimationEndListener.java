/*
 * Hides one view of the grammar quiz activity with GONE once an animation ends, so a fade or slide
 * leaves no invisible view that still takes up layout space. The mode given at construction picks
 * the view: 0 to 5 map to specific views.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.luvlingualanguages.XQuizGrammarJA;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
  public final int mode;
  public final XQuizGrammarJA activity;
  public HideOnAnimationEndListener(XQuizGrammarJA activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    switch (mode) {

      case 0 -> this.activity.overlayView.setVisibility(View.GONE);

      case 1 -> this.activity.wrongView.setVisibility(View.GONE);

      case 2 -> this.activity.answerView.setVisibility(View.GONE);

      case 3 -> this.activity.progressView.setVisibility(View.GONE);

      case 4 -> this.activity.optionView1.setVisibility(View.GONE);

      case 5 -> this.activity.optionView2.setVisibility(View.GONE);

      // Any mode other than 0 to 5, negative values included, falls through to the third option
      // view.
      default -> this.activity.optionView3.setVisibility(View.GONE);
    }
  }
}
