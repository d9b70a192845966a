/*
 * Performs one step of the VCCourseV1 screen, chosen by the action number fixed at construction,
 * so one class can be posted as a Runnable for many different moments. The steps are: playing the
 * answer sound, advancing, fading out the intro or review overlay, fading the quiz controls back
 * in and showing a question, opening the continue dialog, handing results to VCAnswers,
 * continuing, and closing the message dialog. Each fade-out step pairs a view with a
 * CourseAnimationEndListener whose index names that same view. Indices 0 to 9 are the intro views
 * and 10 to 14 the review views, so changing one side means changing the other.
 */
package app.ui;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCCourseV1;

import util.Animations;

public final class CourseActionRunnable implements Runnable {
	public final VCCourseV1 course;
	public final int action;

	public CourseActionRunnable(VCCourseV1 course, int action) {
		this.action = action;
		this.course = course;
	}

	@Override
	public final void run() {
		VCCourseV1 c = this.course;
		// The action index picks which course step this runnable performs.
		switch (action) {
			case 0: {
				// Plays only when sound is on and the pool exists. answerCorrect picks the correct
				// or wrong id, and an id of 0 is skipped. The arguments are full left and right
				// volume, priority 0, no loop and normal rate.
				if (c.soundEnabled) {
					SoundPool sp = c.soundPool;
					if (sp != null) {
						int sound = c.answerCorrect ? c.correctSoundId : c.wrongSoundId;
						if (sound != 0) sp.play(sound, 1, 1, 0, 0, 1);
					}
				}
				break;
			}
			case 1: {
				VCCourseV1.proceed(c);
				break;
			}
			case 2: {
				// Quiz controls vanish at once with no fade. hintButton is touched only when
				// hasThirdControl is set, as in the other steps that handle it.
				c.headerLayout.setVisibility(View.INVISIBLE);
				c.progressLayout.setVisibility(View.INVISIBLE);
				c.optionLayout1.setVisibility(View.INVISIBLE);
				c.optionLayout2.setVisibility(View.INVISIBLE);
				c.optionLayout3.setVisibility(View.INVISIBLE);
				c.quitButton.setVisibility(View.INVISIBLE);
				c.soundButton.setVisibility(View.INVISIBLE);
				if (c.hasThirdControl) {
					c.hintButton.setVisibility(View.INVISIBLE);
				}
				long duration = c.fadeOutDuration;
				// Each intro view fades to alpha 0 over fadeOutDuration. Its listener index, 0 to
				// 9 in this order, tells CourseAnimationEndListener which view to set GONE when
				// that fade ends.
				c.introLayout.animate().alpha(0).setDuration(duration).setListener(new CourseAnimationEndListener(c, 0));
				Animations.fadeTo(c.introImage1, 0, duration).setListener(new CourseAnimationEndListener(c, 1));
				Animations.fadeTo(c.introImage2, 0, duration).setListener(new CourseAnimationEndListener(c, 2));
				Animations.fadeTo(c.introImage3, 0, duration).setListener(new CourseAnimationEndListener(c, 3));
				Animations.fadeTo(c.introText1, 0, duration).setListener(new CourseAnimationEndListener(c, 4));
				Animations.fadeTo(c.introText2, 0, duration).setListener(new CourseAnimationEndListener(c, 5));
				Animations.fadeTo(c.introText3, 0, duration).setListener(new CourseAnimationEndListener(c, 6));
				Animations.fadeTo(c.introText4, 0, duration).setListener(new CourseAnimationEndListener(c, 7));
				Animations.fadeTo(c.introButton, 0, duration).setListener(new CourseAnimationEndListener(c, 8));
				c.introPanel.animate().alpha(0).setDuration(duration).setListener(new CourseAnimationEndListener(c, 9));
				break;
			}
			case 3: {
				c.stage = 3;
				c.showStage();
				break;
			}
			case 4: {
				c.headerLayout.setVisibility(View.INVISIBLE);
				c.progressLayout.setVisibility(View.INVISIBLE);
				c.optionLayout1.setVisibility(View.INVISIBLE);
				c.optionLayout2.setVisibility(View.INVISIBLE);
				c.optionLayout3.setVisibility(View.INVISIBLE);
				c.quitButton.setVisibility(View.INVISIBLE);
				c.soundButton.setVisibility(View.INVISIBLE);
				if (c.hasThirdControl) {
					c.hintButton.setVisibility(View.INVISIBLE);
				}
				long duration = c.fadeOutDuration;
				// Same pattern for the review overlay, with listener indices 10 to 14.
				c.reviewLayout.animate().alpha(0).setDuration(duration).setListener(new CourseAnimationEndListener(c, 10));
				Animations.fadeTo(c.reviewImage, 0, duration).setListener(new CourseAnimationEndListener(c, 11));
				c.reviewText1.animate().alpha(0).setDuration(duration).setListener(new CourseAnimationEndListener(c, 12));
				c.reviewText2.animate().alpha(0).setDuration(duration).setListener(new CourseAnimationEndListener(c, 13));
				c.reviewText3.animate().alpha(0).setDuration(duration).setListener(new CourseAnimationEndListener(c, 14));
				break;
			}
			case 5: {
				// Each control is set to alpha 0 before it becomes VISIBLE, so it appears
				// transparent and then fades up to 1 over fadeInDuration instead of showing at
				// full opacity first.
				c.stage = 4;
				c.headerLayout.setAlpha(0);
				c.progressLayout.setAlpha(0);
				c.optionLayout1.setAlpha(0);
				c.optionLayout2.setAlpha(0);
				c.optionLayout3.setAlpha(0);
				c.quitButton.setAlpha(0);
				c.soundButton.setAlpha(0);
				if (c.hasThirdControl) {
					c.hintButton.setAlpha(0);
				}
				c.footerLayout.setAlpha(0);
				c.footerButton.setAlpha(0);
				c.optionText1.setAlpha(0);
				c.optionText2.setAlpha(0);
				c.optionText3.setAlpha(0);
				c.headerLayout.setVisibility(View.VISIBLE);
				c.progressLayout.setVisibility(View.VISIBLE);
				c.optionLayout1.setVisibility(View.VISIBLE);
				c.optionLayout2.setVisibility(View.VISIBLE);
				c.optionLayout3.setVisibility(View.VISIBLE);
				c.quitButton.setVisibility(View.VISIBLE);
				c.soundButton.setVisibility(View.VISIBLE);
				if (c.hasThirdControl) {
					c.hintButton.setVisibility(View.VISIBLE);
				}
				c.footerLayout.setVisibility(View.VISIBLE);
				c.footerButton.setVisibility(View.VISIBLE);
				c.optionText1.setVisibility(View.VISIBLE);
				c.optionText2.setVisibility(View.VISIBLE);
				c.optionText3.setVisibility(View.VISIBLE);
				long duration = c.fadeInDuration;
				// setListener(null) detaches any listener left on the view's animator, since
				// View.animate() returns the same animator for a view each time.
				c.headerLayout.animate().alpha(1).setDuration(duration).setListener(null);
				c.progressLayout.animate().alpha(1).setDuration(duration).setListener(null);
				Animations.animateViewAlpha(c.optionLayout1, 1, duration, null);
				Animations.animateViewAlpha(c.optionLayout2, 1, duration, null);
				Animations.animateViewAlpha(c.optionLayout3, 1, duration, null);
				Animations.animateViewAlpha(c.quitButton, 1, duration, null);
				Animations.animateViewAlpha(c.soundButton, 1, duration, null);
				if (c.hasThirdControl) {
					Animations.animateViewAlpha(c.hintButton, 1, duration, null);
				}
				Animations.animateViewAlpha(c.footerLayout, 1, duration, null);
				Animations.animateViewAlpha(c.footerButton, 1, duration, null);
				Animations.animateViewAlpha(c.optionText1, 1, duration, null);
				Animations.animateViewAlpha(c.optionText2, 1, duration, null);
				Animations.animateViewAlpha(c.optionText3, 1, duration, null);
				// showQuestion runs as soon as the fades start, not when they end, so the question
				// is set while the controls are still fading in.
				c.showQuestion();
				break;
			}
			case 6: {
				c.continueDialog.show();
				break;
			}
			case 7: {
				Intent intent = new Intent(c, VCAnswers.class);
				// Passes VCAnswers the question, correct and given answer lists, a mode value of
				// "course" and the language code, plus three key/value pairs whose keys come from
				// fields of the course.
				intent.putExtra(c.getString(2131820574), c.questionsList);
				intent.putExtra(c.getString(2131820573), c.correctList);
				intent.putExtra(c.getString(2131820572), c.givenList);
				intent.putExtra(c.getString(2131821919), "course");
				intent.putExtra(c.getString(2131822090), c.languageCode);
				intent.putExtra(c.stateKey, c.state);
				intent.putExtra(c.extraKey, c.extraValue);
				intent.putExtra(c.thirdExtraKey, c.thirdExtraValue);
				c.startActivity(intent);
				// overridePendingTransition is applied only below API 34; on newer versions no
				// custom transition is set here.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					c.overridePendingTransition(2130772017, 2130772018);
				}
				// finish() takes this course activity off the back stack, so leaving VCAnswers
				// does not return to it.
				c.finish();
				break;
			}
			case 8: {
				c.continueCourse();
				break;
			}
			default: {
				// Any other action closes the message dialog if it is showing and clears
				// dialogOpen; otherwise it does nothing.
				if (c.messageDialog != null && c.messageDialog.isShowing()) {
					c.messageDialog.dismiss();
					c.dialogOpen = false;
				}
			}
		}
	}
}
