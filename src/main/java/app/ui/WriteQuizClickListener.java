/*
 * Handles taps on the VCWriteQuiz dialogs by action code: 0 closes the exit dialog and stays, 1
 * closes the info dialog, 2 closes the start dialog and loads the next question, and any other
 * code closes the exit dialog and leaves the quiz.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCWriteQuiz;

public final class WriteQuizClickListener implements View.OnClickListener {
    public final int action;
    public final VCWriteQuiz quiz;

    public WriteQuizClickListener(VCWriteQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                quiz.exitDialog.dismiss();
                quiz.dialogShowing = false;
            }
            case 1 -> {
                quiz.infoDialog.dismiss();
            }
            case 2 -> {
                quiz.startDialog.dismiss();
                VCWriteQuiz.nextQuestion(quiz);
            }
            default -> {
                quiz.exitDialog.dismiss();
                quiz.dialogShowing = false;
                VCWriteQuiz.closeQuiz(quiz);
                // From Android 14 on, the close transition goes through ActivityTransitions; older
                // versions use overridePendingTransition.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.closeWriteQuiz(quiz);
                } else {
                    quiz.overridePendingTransition(2130772016, 2130772019);
                }
            }
        }
    }
}
