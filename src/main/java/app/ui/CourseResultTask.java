/*
 * Performs one of six UI steps on a course screen, chosen by the index given to the constructor;
 * any other index shows the pending dialog instead. Every step reads and writes public fields of
 * the VCMiriRia object it holds, and most touch views, so it has to run on that screen's UI
 * thread. Index 0 builds and shows the result dialog and wires its two buttons to
 * ResultClickListener, which gets this task back as its owner. Index 4 fades out the stage-one
 * views, each with a ViewHideListener that marks it gone, and index 5 brings in stage two.
 */
package app.ui;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMiriRia;

import drawables.DrawableFactory;

import java.util.Collections;

public final class CourseResultTask implements Runnable {

    /**
     * Selects the step run() performs; values 0 to 5 have their own cases, and any other value
     * shows the pending dialog.
     */
    public final int index;
    /**
     * Screen whose fields every step reads and changes; ResultClickListener also reaches the
     * screen through this field.
     */
    public final VCMiriRia course;

    public CourseResultTask(VCMiriRia course, int index) {
        this.index = index;
        this.course = course;
    }

    @Override
    public void run() {

        switch (index) {
            case 0:

                // Skips both the sound and the dialog once the activity is finishing, so no dialog
                // is built for a screen that is going away.
                if (!course.isFinishing()) {

                    if (!course.muted) {

                        if (course.soundPool != null) {

                            // Scores under 50 get the low sound and scores of 50 and up get the
                            // high one, so 49 plays lowScoreSound and 50 plays highScoreSound.
                            if (course.scorePercent < 50) {

                                // A sound id of 0 is treated as not loaded, and playback is
                                // skipped.
                                if (course.lowScoreSound != 0) {
                                    course.soundPool.play(course.lowScoreSound, 1, 1, 0, 0, 1);
                                }

                            } else {

                                if (course.highScoreSound != 0) {
                                    course.soundPool.play(course.highScoreSound, 1, 1, 0, 0, 1);
                                }
                            }
                        }
                    }

                    // Custom dialog layout
                    View view_ = course.getLayoutInflater().inflate(R.layout.dialog_course_result, null);

                    // Each id must exist in dialog_course_result, or the later calls on that view
                    // throw a NullPointerException.
                    RelativeLayout container_ = view_.findViewById(R.id.dialog_course_result_container);

                    TextView title_ = view_.findViewById(R.id.dialog_course_result_title);
                    ImageView icon_ = view_.findViewById(R.id.dialog_course_result_icon);

                    TextView subtitle_ = view_.findViewById(R.id.dialog_course_result_subtitle);
                    ImageView image1_ = view_.findViewById(R.id.dialog_course_result_image1);
                    ImageView image2_ = view_.findViewById(R.id.dialog_course_result_image2);

                    ImageView button1_ = view_.findViewById(R.id.dialog_course_result_button1);
                    ImageView button2_ = view_.findViewById(R.id.dialog_course_result_button2);
                    Button errors_ = view_.findViewById(R.id.dialog_course_result_error_count);

                    // The second button shows the restart icon and, through ResultClickListener
                    // index 1, restarts the course.
                    button2_.setImageResource(R.drawable.restart_icon);

                    // Dark mode swaps the card background and both text colours; in light mode the
                    // layout's own values stay.
                    if (course.darkMode) {
                        container_.setBackgroundResource(R.drawable.rounded_dialog_dark);
                        title_.setTextColor(course.getResources().getColor(R.color.colorButtonPrimaryText));
                        subtitle_.setTextColor(course.getResources().getColor(R.color.colorButtonPrimaryText));
                    }

                    // Sizes come from fields the screen has already computed; image2 gets one row
                    // height and three times that, so a rowHeight of 40 gives 40 and 120.
                    VCMiriRia.setViewSize(icon_, course.iconSize, course.iconSize);

                    // The new height is written straight into the layout params, and the pending
                    // layout pass reads it.
                    subtitle_.requestLayout();
                    subtitle_.getLayoutParams().height = course.rowHeight;

                    VCMiriRia.setViewSize(image1_, course.rowHeight, course.rowHeight);

                    VCMiriRia.setViewSize(image2_, course.rowHeight, course.rowHeight * 3);

                    VCMiriRia.setViewSize(button1_, course.buttonSize, course.buttonSize);
                    VCMiriRia.setViewSize(button2_, course.buttonSize, course.buttonSize);

                    errors_.requestLayout();

                    errors_.getLayoutParams().height = course.buttonSize;

                    // Two message lines if the result has them, otherwise a thin spacer
                    if (course.result.newAchievement) {

                        // Builds two string resource names from fixed prefixes and resourceSuffix,
                        // so a suffix of en looks up is_cg_en and is_na_en, then joins the two
                        // texts with a line break. A missing name gives id 0, and getString then
                        // throws.
                        title_.setText(course.getString(course.getResources().getIdentifier("is_cg_" + course.resourceSuffix, "string", course.getPackageName())) + "\n" + (course.getString(course.getResources().getIdentifier("is_na_" + course.resourceSuffix, "string", course.getPackageName()))));

                    } else {

                        // Without a new achievement the title gets no text and is squeezed to 16
                        // pixels, leaving only a small gap.
                        title_.requestLayout();
                        title_.getLayoutParams().height = 16;
                    }

                    // The icon background is built from the result's badge value.
                    icon_.setBackground(DrawableFactory.createDrawable(course, course.result.badge));

                    // The large image is the drawable named by resultImageName; an unknown name
                    // resolves to 0, which clears the background.
                    image2_.setBackgroundResource(course.getResources().getIdentifier(course.resultImageName, "drawable", course.getPackageName()));

                    subtitle_.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);

                    subtitle_.setText(course.result.title);

                    // The error-count button is emptied and then hidden with GONE, so it takes no
                    // space in this dialog.
                    errors_.setText(null);

                    // Index 0 leaves the screen and index 1 restarts. Both listeners reach the
                    // dialog through course.resultDialog, which is assigned below before the
                    // dialog is shown.
                    button1_.setOnClickListener(new ResultClickListener(this, 0));
                    button2_.setOnClickListener(new ResultClickListener(this, 1));

                    errors_.setVisibility(View.GONE);


                    course.resultDialog = new AlertDialog.Builder(course).create();
                    // Not cancelable, so the back key and taps outside leave it open and the user
                    // has to pick a button.
                    course.resultDialog.setCancelable(false);
                    course.resultDialog.setView(view_);

                    // A transparent window background leaves only the layout's rounded card
                    // visible.
                    course.resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    course.resultDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationCourseComplete;
                    course.resultDialog.show();
                }

                break;
            // Advances to the next question; all the work happens in nextQuestion.
            case 1:

                course.nextQuestion();

                break;
            case 2:
                // Answer feedback checks soundEnabled, not the muted flag that step 0 uses, and
                // picks the correct or wrong sound from answerCorrect.
                if (course.soundEnabled) {

                    if (course.soundPool != null) {

                        if (course.answerCorrect) {

                            if (course.correctSound != 0) {
                                course.soundPool.play(course.correctSound, 1, 1, 0, 0, 1);
                            }

                        } else {

                            if (course.wrongSound != 0) {
                                course.soundPool.play(course.wrongSound, 1, 1, 0, 0, 1);
                            }
                        }
                    }

                }

                break;
            case 3:

                // A dialog is dismissed only if it exists and is showing, and only then is
                // waitDialogShown cleared.
                if (course.waitDialog != null && course.waitDialog.isShowing()) {
                    course.waitDialog.dismiss();
                    course.waitDialogShown = false;
                }

                break;
            case 4:

                // Starts six fades at once; listener indices 0 to 5 each match the view they set
                // to GONE when that view's fade ends.
                course.stageOneFirstView.animate()
                        .alpha(0.0f)
                        .setDuration(course.fadeOutDuration)
                        .setListener(new ViewHideListener(course, 0));
                util.Animations.fadeTo(course.stageOneSecondView, 0.0f, course.fadeOutDuration).setListener(new ViewHideListener(course, 1));
                util.Animations.fadeTo(course.stageOneThirdView, 0.0f, course.fadeOutDuration).setListener(new ViewHideListener(course, 2));
                util.Animations.fadeTo(course.stageOneFourthView, 0.0f, course.fadeOutDuration).setListener(new ViewHideListener(course, 3));
                util.Animations.fadeTo(course.stageOneFifthView, 0.0f, course.fadeOutDuration).setListener(new ViewHideListener(course, 4));
                course.stageOneButton.animate()
                        .alpha(0.0f)
                        .setDuration(course.fadeOutDuration)
                        .setListener(new ViewHideListener(course, 5));

                break;
            case 5:

                // Switch to stage two
                Collections.shuffle(course.questions);

                // The shuffle just above reorders the shared questions list in place before stage
                // becomes 2, so stage two asks the questions in a new order.
                course.stage = 2;

                if (course.darkMode) {
                    course.stageTwoButton.setBackgroundResource(R.drawable.blue_button_dark);
                    course.stageTwoButton.setTextColor(course.getResources().getColor(R.color.colorButtonPrimaryText));
                } else {
                    course.stageTwoButton.setBackgroundResource(R.drawable.blue_button);
                    course.stageTwoButton.setTextColor(course.getResources().getColor(R.color.colorButtonSecondaryText));
                }

                // Every view is made fully transparent before it is made visible, so none shows at
                // full opacity before its fade-in starts.
                course.headerView.setAlpha(0.0f);
                course.promptView.setAlpha(0.0f);
                course.optionOneView.setAlpha(0.0f);
                course.optionTwoView.setAlpha(0.0f);
                course.scoreView.setAlpha(0.0f);
                course.stageTwoButton.setAlpha(0.0f);

                course.headerView.setVisibility(View.VISIBLE);
                course.promptView.setVisibility(View.VISIBLE);
                course.optionOneView.setVisibility(View.VISIBLE);
                course.optionTwoView.setVisibility(View.VISIBLE);
                course.scoreView.setVisibility(View.VISIBLE);
                course.stageTwoButton.setVisibility(View.VISIBLE);

                // Fade in
                course.headerView.animate()
                        .alpha(1.0f)
                        .setDuration(course.fadeInDuration)
                        .setListener(null);
                util.Animations.animateViewAlpha(course.promptView, 1.0f, course.fadeInDuration, null);
                util.Animations.animateViewAlpha(course.optionOneView, 1.0f, course.fadeInDuration, null);
                util.Animations.animateViewAlpha(course.optionTwoView, 1.0f, course.fadeInDuration, null);
                util.Animations.animateViewAlpha(course.scoreView, 1.0f, course.fadeInDuration, null);
                util.Animations.animateViewAlpha(course.stageTwoButton, 1.0f, course.fadeInDuration, null);

                // The picture fades in only when showPicture is set; otherwise its visibility is
                // left as it was.
                if (course.showPicture) {
                    course.pictureView.setAlpha(0.0f);
                    course.pictureView.setVisibility(View.VISIBLE);
                    util.Animations.animateViewAlpha(course.pictureView, 1.0f, course.fadeInDuration, null);
                }

                // The question is shown as soon as the fades have started, not after they end.
                course.showQuestion();

                break;
            // Any index other than 0 to 5 lands here and shows the screen's pending dialog.
            default:

                course.pendingDialog.show();
        }

    }

}
