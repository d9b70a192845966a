package app.ui;

import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCSpeedQuiz;

/**
 * Handles the two buttons of the speed quiz result dialog: action 0 closes the quiz, any other
 * value plays again.
 */
public final class SpeedQuizResultClickHandler implements View.OnClickListener {

    public final int action;
    public final SpeedQuizResultTask resultTask;

    public SpeedQuizResultClickHandler(SpeedQuizResultTask resultTask, int action) {
        this.action = action;
        this.resultTask = resultTask;
    }

    public final void onClick(View view) {
        switch (action) {

            case 0: // handles tap on close button of result dialog
                // The dialog is dismissed before the quiz closes, so its window is not left
                // attached to a finishing activity.
                resultTask.quiz.resultDialog.dismiss();
                VCSpeedQuiz.closeQuiz(resultTask.quiz);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.closeSpeedQuiz(resultTask.quiz);
                } else {
                    resultTask.quiz.overridePendingTransition(R.anim.backward_in, R.anim.backward_out2);
                }
                break;

            default: // handles tap on play-again button of result dialog
                resultTask.quiz.resultDialog.dismiss();
                // The score and questionCount are reset before showScore() and nextQuestion() run,
                // so they show the fresh values.
                resultTask.quiz.score = 0;
                resultTask.quiz.showScore();
                resultTask.quiz.questionCount = 0;
                resultTask.quiz.nextQuestion();
                resultTask.quiz.answerLocked = false;
                // Both answer buttons are enabled again and timeUp is cleared before the new
                // 45-second timer starts.
                resultTask.quiz.answerButton1.setEnabled(true);
                resultTask.quiz.answerButton2.setEnabled(true);
                resultTask.quiz.timeUp = false;
                resultTask.quiz.setAnswering(true);
                resultTask.quiz.countDownTimer = new QuizCountdownTimer(resultTask.quiz);
                resultTask.quiz.countDownTimer.start();
                break;

        }
    }

}
