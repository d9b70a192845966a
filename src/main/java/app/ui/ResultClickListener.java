/*
 * Handles the two buttons of the course result dialog that CourseResultTask builds, reaching the
 * screen through the task's course field. Index 0 closes the dialog and leaves the screen through
 * onBackPressed; any other index closes it and restarts the course at stage one. A restart resets
 * the counters and flags, reshuffles the questions, fades out the stage-two views with
 * ViewHideListener indices 6 to 9, and fades the stage-one views back in before showing a
 * question.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMiriRia;

import java.util.Collections;

public final class ResultClickListener implements View.OnClickListener {

    /**
     * 0 is the leave button; any other value restarts the course.
     */
    public final int index;
    public final CourseResultTask owner;

    public ResultClickListener(CourseResultTask owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (index) {
            case 0:
                // The dialog is dismissed before onBackPressed, so it is closed before the screen
                // handles back.
                owner.course.resultDialog.dismiss();
                owner.course.onBackPressed();
                break;
            default:
                owner.course.resultDialog.dismiss();

                // Resets the position, the stage and every counter, so the restarted run scores
                // from zero.
                owner.course.questionIndex = 0;
                owner.course.stage = 1;
                owner.course.correctCount = 0;
                owner.course.wrongCount = 0;
                owner.course.attemptCount = 0;

                // Clears the answered and finished flags left over from the completed run.
                owner.course.answered = false;
                owner.course.finished = false;


                // Shuffles the shared list in place, so the new run gets a different order.
                Collections.shuffle(owner.course.questions);

                // Fades out the four stage-two views. Listener indices 6 to 9 set each view to
                // GONE when its own fade ends, which can be after the stage-one views below are
                // already visible.
                owner.course.optionOneView.animate()
                        .alpha(0.0f)
                        .setDuration(owner.course.fadeOutDuration)
                        .setListener(new ViewHideListener(owner.course, 6));
                util.Animations.fadeTo(owner.course.optionTwoView, 0.0f, owner.course.fadeOutDuration).setListener(new ViewHideListener(owner.course, 7));
                util.Animations.fadeTo(owner.course.scoreView, 0.0f, owner.course.fadeOutDuration).setListener(new ViewHideListener(owner.course, 8));
                owner.course.stageTwoButton.animate()
                        .alpha(0.0f)
                        .setDuration(owner.course.fadeOutDuration)
                        .setListener(new ViewHideListener(owner.course, 9));

                // Before the animations are done...
                owner.course.firstMarkView.setVisibility(View.INVISIBLE);
                owner.course.secondMarkView.setVisibility(View.INVISIBLE);

                // The stage-one button gets the same dark or light style that CourseResultTask
                // gives the stage-two button.
                if (owner.course.darkMode) {
                    owner.course.stageOneButton.setBackgroundResource(R.drawable.blue_button_dark);
                    owner.course.stageOneButton.setTextColor(owner.course.getResources().getColor(R.color.colorButtonPrimaryText));
                } else {
                    owner.course.stageOneButton.setBackgroundResource(R.drawable.blue_button);
                    owner.course.stageOneButton.setTextColor(owner.course.getResources().getColor(R.color.colorButtonSecondaryText));
                }

                // Alpha is set to 0 before visibility, so the stage-one views never appear at full
                // opacity before fading in.
                owner.course.headerView.setAlpha(0.0f);
                owner.course.promptView.setAlpha(0.0f);
                owner.course.stageOneFirstView.setAlpha(0.0f);
                owner.course.stageOneSecondView.setAlpha(0.0f);
                owner.course.stageOneThirdView.setAlpha(0.0f);
                owner.course.stageOneFourthView.setAlpha(0.0f);
                owner.course.stageOneFifthView.setAlpha(0.0f);
                owner.course.stageOneButton.setAlpha(0.0f);

                owner.course.headerView.setVisibility(View.VISIBLE);
                owner.course.promptView.setVisibility(View.VISIBLE);
                owner.course.stageOneFirstView.setVisibility(View.VISIBLE);
                owner.course.stageOneSecondView.setVisibility(View.VISIBLE);
                owner.course.stageOneThirdView.setVisibility(View.VISIBLE);
                owner.course.stageOneFourthView.setVisibility(View.VISIBLE);
                owner.course.stageOneFifthView.setVisibility(View.VISIBLE);
                owner.course.stageOneButton.setVisibility(View.VISIBLE);

                owner.course.headerView.animate()
                        .alpha(1.0f)
                        .setDuration(owner.course.fadeInDuration)
                        .setListener(null);
                util.Animations.animateViewAlpha(owner.course.promptView, 1.0f, owner.course.fadeInDuration, null);
                util.Animations.animateViewAlpha(owner.course.stageOneFirstView, 1.0f, owner.course.fadeInDuration, null);
                util.Animations.animateViewAlpha(owner.course.stageOneSecondView, 1.0f, owner.course.fadeInDuration, null);
                util.Animations.animateViewAlpha(owner.course.stageOneThirdView, 1.0f, owner.course.fadeInDuration, null);
                util.Animations.animateViewAlpha(owner.course.stageOneFourthView, 1.0f, owner.course.fadeInDuration, null);
                util.Animations.animateViewAlpha(owner.course.stageOneFifthView, 1.0f, owner.course.fadeInDuration, null);
                util.Animations.animateViewAlpha(owner.course.stageOneButton, 1.0f, owner.course.fadeInDuration, null);

                if (owner.course.showPicture) {
                    // The picture's drawable is looked up by a name derived from currentWord; an
                    // unknown name resolves to 0 and clears the background.
                    owner.course.pictureView.setBackgroundResource(owner.course.getResources().getIdentifier(com.google.android.gms.internal.play_billing.H_2.wordPictureName(owner.course.currentWord), "drawable", owner.course.getPackageName()));
                    owner.course.pictureView.setAlpha(0.0f);
                    owner.course.pictureView.setVisibility(View.VISIBLE);
                    util.Animations.animateViewAlpha(owner.course.pictureView, 1.0f, owner.course.fadeInDuration, null);
                }

                // Runs as soon as the fades have started.
                owner.course.showQuestion();
                break;
        }
    }
}
