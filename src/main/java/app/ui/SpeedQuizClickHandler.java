/*
 * Each instance holds the quiz activity and an action code fixed at construction. Action 0 builds
 * a fresh 45-second QuizCountdownTimer and stores it in countDownTimer, where
 * QuizCountdownTimer.onFinish later cancels it. Action 1 leaves through exitQuiz with a close
 * transition that depends on the Android version.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCSpeedQuiz;

/**
 * Click listener for the speed quiz dialogs; action 0 starts the timer, 1 leaves the quiz,
 * anything else only closes the quit dialog.
 */
public final class SpeedQuizClickHandler implements View.OnClickListener {

    public final int action;
    public final VCSpeedQuiz quiz;
    
    public SpeedQuizClickHandler(VCSpeedQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    public final void onClick(View view) {

        switch (action) {

            case 0:
                quiz.startDialog.dismiss();
                // A new timer is created on each start because a CountDownTimer runs from its
                // fixed length once.
                quiz.countDownTimer = new QuizCountdownTimer(quiz);
                quiz.countDownTimer.start();
                break;

            case 1:
                quiz.quitDialog.dismiss();
                quiz.dialogShowing = false;
                VCSpeedQuiz.exitQuiz(quiz);
                // On Android 14 and later, ActivityTransitions.closeSpeedQuiz runs; older versions
                // apply the backward slide animations directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.closeSpeedQuiz(quiz);
                } else {
                    quiz.overridePendingTransition(R.anim.backward_in, R.anim.backward_out2);
                }
                break;

            default:
                quiz.quitDialog.dismiss();
                quiz.dialogShowing = false;
                break;
        }
    }

}
