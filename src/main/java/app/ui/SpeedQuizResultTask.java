/*
 * Runs delayed UI steps for the speed quiz: closing the feedback dialog, hiding the inline
 * feedback view, or building the result dialog at the end of a round. The result branch plays a
 * sound chosen by score and inflates the result layout. It then applies dark-mode colours and
 * sizes taken from the quiz's fields, and fills in the points, the score and a prize image.
 * Finally it wires the close and play-again buttons to SpeedQuizResultClickHandler, passing this
 * task, through which the handler reaches the quiz. The dialog is stored in quiz.resultDialog so
 * that those handlers can dismiss it.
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
import com.dalvivel.luvlingualanguages.VCSpeedQuiz;


/**
 * Posted task for the speed quiz; action 0 closes feedbackDialog, 1 hides feedbackView, and any
 * other value builds and shows the result dialog.
 */
public final class SpeedQuizResultTask implements Runnable {

    /**
     * Fixed at construction; only the values 0 and 1 have their own branch, and every other value
     * builds the result dialog.
     */
    public final int action;
    public final VCSpeedQuiz quiz;

    public SpeedQuizResultTask(VCSpeedQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    public final void run() {
        switch (action) {

            case 0:
                // The null and isShowing checks make this a no-op when the dialog was never
                // created or is already gone; dialogShowing is cleared only when a dismiss
                // happens.
                if ((quiz.feedbackDialog != null) && (quiz.feedbackDialog.isShowing())) {
                    quiz.feedbackDialog.dismiss();
                    quiz.dialogShowing = false;
                }
                break;
            
            case 1:
                // INVISIBLE keeps the view's space in the layout, so hiding the feedback does not
                // shift the views around it; feedbackShowing records that it is hidden.
                quiz.feedbackView.setVisibility(View.INVISIBLE);
                quiz.feedbackShowing = false;
                break;

            default: // shows the result dialog
                // Nothing is built or played once the activity is finishing, so no dialog is
                // attached to a screen that is going away.
                if (!quiz.isFinishing()) {

                    /* RESULT SOUND */
                    if (!quiz.muted) {
                        // The null check skips all sound when no SoundPool exists.
                        if (quiz.soundPool != null) {
                            // A score under 10 plays lowScoreSoundId, 10 or more highScoreSoundId;
                            // an ID of 0 means the sound was not loaded, so nothing plays.
                            if (quiz.score < 10) {
                                if (quiz.lowScoreSoundId != 0) {
                                    // Played at full left and right volume, priority 0, with no
                                    // loop and at normal rate; the high-score call uses the same
                                    // settings.
                                    quiz.soundPool.play(quiz.lowScoreSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                                }
                            } else {
                                if (quiz.highScoreSoundId != 0) {
                                    quiz.soundPool.play(quiz.highScoreSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                                }
                            }
                        }
                    }

                    // Inflate the Layout
                    final View viewDialog = quiz.getLayoutInflater().inflate(R.layout.sp_dialog_result, null);

                    // Get Layout Elements
                    RelativeLayout rootLayout = viewDialog.findViewById(R.id.sp_dr_root);
                    TextView infoScore = viewDialog.findViewById(R.id.sp_dr_infoscore);
                    ImageView characterImage = viewDialog.findViewById(R.id.sp_dr_image);
                    TextView infoText = viewDialog.findViewById(R.id.sp_dr_infotext);
                    TextView minusResult = viewDialog.findViewById(R.id.sp_dr_minus);
                    ImageView minusImage = viewDialog.findViewById(R.id.sp_dr_minusimage);
                    ImageView arrowUpImage = viewDialog.findViewById(R.id.sp_dr_arrow);
                    TextView plusResult = viewDialog.findViewById(R.id.sp_dr_plus);
                    ImageView plusImage = viewDialog.findViewById(R.id.sp_dr_plusimage);
                    TextView bonusResult = viewDialog.findViewById(R.id.sp_dr_bonus);
                    TextView starResult = viewDialog.findViewById(R.id.sp_dr_star);
                    ImageView starImage = viewDialog.findViewById(R.id.sp_dr_starimage);
                    ImageView prizeImage = viewDialog.findViewById(R.id.sp_dr_prize);
                    ImageView closeButton = viewDialog.findViewById(R.id.sp_dr_closebutton);
                    ImageView continueButton = viewDialog.findViewById(R.id.sp_dr_continuebutton);
                    // continueHiddenButton is looked up here only so it can be collapsed and
                    // hidden further down.
                    Button continueHiddenButton = viewDialog.findViewById(R.id.sp_dr_continueX);

                    // When darkMode is set, the dark results background is used and every text
                    // turns white so it stays readable.
                    if (quiz.darkMode) {
                        // BACKGROUND
                        rootLayout.setBackgroundResource(R.drawable.a_background_results);
                        // TEXT COLOR
                        infoScore.setTextColor(quiz.getResources().getColor(R.color.colorWhite));
                        infoText.setTextColor(quiz.getResources().getColor(R.color.colorWhite));
                        minusResult.setTextColor(quiz.getResources().getColor(R.color.colorWhite));
                        plusResult.setTextColor(quiz.getResources().getColor(R.color.colorWhite));
                        bonusResult.setTextColor(quiz.getResources().getColor(R.color.colorWhite));
                        starResult.setTextColor(quiz.getResources().getColor(R.color.colorWhite));
                    }

                    // The continue button shows the play-again image; its listener, built with
                    // action 1, restarts the quiz.
                    continueButton.setImageResource(R.drawable.a_buttonagain);
                    /***** RESIZE ALL THE OBJECTS **************************************************/
                    VCSpeedQuiz.setHeight(infoScore, 8);
                    // Sizes come from the quiz's imageSize, rowSize, textWidth and buttonSize.
                    // Each image and text in the minus, plus, bonus and star rows gets rowSize, so
                    // they line up at one height.
                    VCSpeedQuiz.resize(characterImage, quiz.imageSize, quiz.imageSize);
                    VCSpeedQuiz.setHeight(infoText, 8);
                    VCSpeedQuiz.resizeText(quiz, minusResult, quiz.rowSize, quiz.textWidth);
                    VCSpeedQuiz.resize(minusImage, quiz.rowSize, quiz.rowSize);
                    VCSpeedQuiz.resize(arrowUpImage, quiz.rowSize, quiz.rowSize);
                    VCSpeedQuiz.resizeText(quiz, plusResult, quiz.rowSize, quiz.textWidth);
                    VCSpeedQuiz.resize(plusImage, quiz.rowSize, quiz.rowSize);
                    VCSpeedQuiz.setHeight(bonusResult, quiz.rowSize);
                    VCSpeedQuiz.resizeText(quiz, starResult, quiz.rowSize, quiz.textWidth);
                    VCSpeedQuiz.resize(starImage, quiz.rowSize, quiz.rowSize);
                    VCSpeedQuiz.resize(prizeImage, quiz.rowSize, quiz.rowSize);
                    VCSpeedQuiz.resize(closeButton, quiz.buttonSize, quiz.buttonSize);
                    VCSpeedQuiz.resize(continueButton, quiz.buttonSize, quiz.buttonSize);
                    // RESIZE HIDDEN BUTTON
                    continueHiddenButton.requestLayout();
                    // With zero height and INVISIBLE, the button stays in the layout but takes no
                    // space and is not shown.
                    continueHiddenButton.getLayoutParams().height = 0; 
                    continueHiddenButton.setVisibility(View.INVISIBLE);

                    if (quiz.score < 10) {
                        // Drawables are looked up by name at run time. The under-10 threshold
                        // matches the one that chose the result sound, so the sad image and the
                        // low-score sound go together.
                        characterImage.setImageResource(quiz.getResources().getIdentifier("a_bunnysad", "drawable", quiz.getPackageName()));
                    } else {
                        characterImage.setImageResource(quiz.getResources().getIdentifier("a_bunnysml", "drawable", quiz.getPackageName()));
                    }

                    // infoText is set to 8sp, smaller than the 24sp used for the result rows
                    // below.
                    infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    minusResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    // With totalPoints as 4200 the first field shows 42 and the second shows 4200,
                    // using integer division.
                    minusResult.setText(String.valueOf(quiz.totalPoints / 100L));
                    // The arrow image sits between the hundreds value and the full total.
                    arrowUpImage.setBackgroundResource(quiz.getResources().getIdentifier("a_increase", "drawable", quiz.getPackageName()));
                    plusResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    plusResult.setText(String.valueOf(quiz.totalPoints));
                    bonusResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    // The bonus text stays unset when bonusPoints is 0 or negative.
                    if (quiz.bonusPoints > 0) {
                        bonusResult.setText("+" + quiz.bonusPoints);
                    }
                    starResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    // The star row shows the raw score, which also picks the prize below.
                    starResult.setText(String.valueOf(quiz.score));

                    String prizeName;
                    // Prize by score: 0 is empty, 1–4 grapes, 5–9 strawberry, 10–14 silver cup,
                    // 15–24 gold cup, 25–34 red gem, 35–44 green gem, 45–59 pink gem, and 60 or
                    // more turquoise. For example, a score of 30 fails every check until < 35 and
                    // gets the red gem; a negative score would land on grapes.
                    if (quiz.score == 0) {
                        prizeName = "a_prize_empty100";
                    } else if (quiz.score < 5) {
                        prizeName = "a_prize_grapes";
                    } else if (quiz.score < 10) {
                        prizeName = "a_prize_strawberry";
                    } else if (quiz.score < 15) {
                        prizeName = "a_prize_silvercup";
                    } else if (quiz.score < 25) {
                        prizeName = "a_prize_goldcup";
                    } else if (quiz.score < 35) {
                        prizeName = "a_prize_gemred";
                    } else if (quiz.score < 45) {
                        prizeName = "a_prize_gemgreen";
                    } else if (quiz.score < 60) {
                        prizeName = "a_prize_gempink";
                    } else {
                        prizeName = "a_prize_gemturq";
                    }

                    // getIdentifier returns 0 for a name it can't find, so every prizeName above
                    // must match a drawable resource.
                    prizeImage.setBackgroundResource(quiz.getResources().getIdentifier(prizeName, "drawable", quiz.getPackageName()));

                    // Passing this task lets the click handler reach quiz and resultDialog through
                    // it; action 0 closes the quiz and action 1 plays again.
                    closeButton.setOnClickListener(new SpeedQuizResultClickHandler(SpeedQuizResultTask.this, 0));
                    continueButton.setOnClickListener(new SpeedQuizResultClickHandler(SpeedQuizResultTask.this, 1));

                    // Dialog Object
                    quiz.resultDialog = new AlertDialog.Builder(quiz).create();

                    // The dialog can't be cancelled, only dismissed
                    quiz.resultDialog.setCancelable(false);

                    // Set properties
                    quiz.resultDialog.setView(viewDialog);
                    // A transparent window background lets the inflated layout's own background
                    // show instead of the default dialog frame.
                    quiz.resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // The enter and exit animations come from the DialogCorrectWrongAnimation
                    // style and are set before show() is called.
                    quiz.resultDialog.getWindow().getAttributes().windowAnimations = R.style.DialogCorrectWrongAnimation;

                    // Show Dialog
                    quiz.resultDialog.show();
                }
                break;

        }
    }
}
