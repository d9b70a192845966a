/*
 * Sets one course view to GONE when the animation it listens to ends, so a faded-out view stops
 * taking layout space. The index picks the view. 0 to 5 are the stage-one views and button faded
 * by CourseResultTask, 6 to 8 are the two options and the score, and any other value is the
 * stage-two button, which ResultClickListener fades with index 9.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCMiriRia;

public final class ViewHideListener extends AnimatorListenerAdapter {

    public final int index;
    public final VCMiriRia course;

    public ViewHideListener(VCMiriRia course, int index) {
        this.index = index;
        this.course = course;
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        switch (index) {
            case 0:
                course.stageOneFirstView.setVisibility(View.GONE);
                break;
            case 1:
                course.stageOneSecondView.setVisibility(View.GONE);
                break;
            case 2:
                course.stageOneThirdView.setVisibility(View.GONE);
                break;
            case 3:
                course.stageOneFourthView.setVisibility(View.GONE);
                break;
            case 4:
                course.stageOneFifthView.setVisibility(View.GONE);
                break;
            case 5:
                course.stageOneButton.setVisibility(View.GONE);
                break;
            case 6:
                course.optionOneView.setVisibility(View.GONE);
                break;
            case 7:
                course.optionTwoView.setVisibility(View.GONE);
                break;
            case 8:
                course.scoreView.setVisibility(View.GONE);
                break;
            default:
                course.stageTwoButton.setVisibility(View.GONE);
                break;
        }
    }
}
