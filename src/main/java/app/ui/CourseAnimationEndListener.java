/*
 * Completes fade-outs such as those CourseActionRunnable starts: when an animation ends, one
 * VCCourseV1 view is set to GONE, chosen by the action index given at construction. Indices 0 to 9
 * are the intro views, 10 to 14 the review views and 15 to 17 hint views, and any other value
 * hides hintText.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCCourseV1;

public final class CourseAnimationEndListener extends AnimatorListenerAdapter {
    public final int action;
    public final VCCourseV1 course;

    public CourseAnimationEndListener(VCCourseV1 course, int action) {
        this.action = action;
        this.course = course;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VCCourseV1 c = this.course;
        // Hides the view whose fade-out just finished.
        switch (action) {
            // A view at alpha 0 still takes space and receives touches; GONE removes it from
            // layout and input.
            case 0: {
                c.introLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                c.introImage1.setVisibility(View.GONE);
                break;
            }
            case 2: {
                c.introImage2.setVisibility(View.GONE);
                break;
            }
            case 3: {
                c.introImage3.setVisibility(View.GONE);
                break;
            }
            case 4: {
                c.introText1.setVisibility(View.GONE);
                break;
            }
            case 5: {
                c.introText2.setVisibility(View.GONE);
                break;
            }
            case 6: {
                c.introText3.setVisibility(View.GONE);
                break;
            }
            case 7: {
                c.introText4.setVisibility(View.GONE);
                break;
            }
            case 8: {
                c.introButton.setVisibility(View.GONE);
                break;
            }
            case 9: {
                c.introPanel.setVisibility(View.GONE);
                break;
            }
            // Review views use indices 10 to 14, matching the indices CourseActionRunnable
            // assigns.
            case 10: {
                c.reviewLayout.setVisibility(View.GONE);
                break;
            }
            case 11: {
                c.reviewImage.setVisibility(View.GONE);
                break;
            }
            case 12: {
                c.reviewText1.setVisibility(View.GONE);
                break;
            }
            case 13: {
                c.reviewText2.setVisibility(View.GONE);
                break;
            }
            case 14: {
                c.reviewText3.setVisibility(View.GONE);
                break;
            }
            // Indices 15 to 17 hide the hint views.
            case 15: {
                c.hintLayout.setVisibility(View.GONE);
                break;
            }
            case 16: {
                c.hintImage.setVisibility(View.GONE);
                break;
            }
            case 17: {
                c.hintPanel.setVisibility(View.GONE);
                break;
            }
            // Every index other than 0 to 17 lands here, so an unexpected value hides hintText
            // rather than doing nothing.
            default: {
                c.hintText.setVisibility(View.GONE);
            }
        }
    }
}
