/*
 * Hides one view of the alphabet quiz with GONE once the animator this listener is attached to
 * finishes; an integer code given at construction picks the view. The listener holds only the
 * activity and that code. It acts only at the end of an animation, because AnimatorListenerAdapter
 * leaves the other callbacks empty.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCAlphabetQuiz;

/**
 * Hides one view of VCAlphabetQuiz when its animation ends.
 * The action field selects which view to hide.
 */
public final class AlphabetQuizAnimatorEndListener extends AnimatorListenerAdapter {

    /**
     * Codes 0 to 11 each map to a different view. Code 12 and every unmatched code repeat the
     * targets of codes 4 and 5.
     */
    public final int action;
    public final VCAlphabetQuiz quiz;

    public AlphabetQuizAnimatorEndListener(final VCAlphabetQuiz quiz, final int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // GONE, unlike INVISIBLE, also takes the view out of layout, so neighbouring views can
        // move into its space once the animation has run.
        switch (action) {
            case 0:
                quiz.introImage.setVisibility(View.GONE);
                break;
            case 1:
                quiz.rightMark.setVisibility(View.GONE);
                break;
            case 2:
                quiz.introTitle.setVisibility(View.GONE);
                break;
            case 3:
                quiz.nextButton.setVisibility(View.GONE);
                break;
            case 4:
                quiz.rightText.setVisibility(View.GONE);
                break;
            case 5:
                quiz.wrongText.setVisibility(View.GONE);
                break;
            case 6:
                quiz.introText.setVisibility(View.GONE);
                break;
            case 7:
                quiz.wrongMark.setVisibility(View.GONE);
                break;
            case 8:
                quiz.sample1.setVisibility(View.GONE);
                break;
            case 9:
                quiz.sample2.setVisibility(View.GONE);
                break;
            case 10:
                quiz.sample3.setVisibility(View.GONE);
                break;
            case 11:
                quiz.sample4.setVisibility(View.GONE);
                break;
            // Code 12 hides rightText again, the same as code 4. The default hides wrongText, the same
            // as code 5. So two animators can share a target view.
            case 12:
                quiz.rightText.setVisibility(View.GONE);
                break;
            default:
                quiz.wrongText.setVisibility(View.GONE);
                break;
        }
    }
}
