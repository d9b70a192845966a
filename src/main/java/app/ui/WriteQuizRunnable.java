/*
 * Runs one follow-up step for a VCWriteQuiz activity, chosen by the action code fixed at
 * construction: close the feedback dialog, play the answer sound, load the next question, show the
 * start dialog, or, for any other code, open the answers screen. No branch checks whether the
 * activity is finishing before touching its dialogs or views.
 */
package app.ui;

import android.content.Intent;

import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCWriteQuiz;

public final class WriteQuizRunnable implements Runnable {
    public final int action;
    public final VCWriteQuiz quiz;

    public WriteQuizRunnable(VCWriteQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 -> {
                if (quiz.feedbackDialog != null && quiz.feedbackDialog.isShowing()) {
                    quiz.feedbackDialog.dismiss();
                    quiz.dialogShowing = false;
                }
            }
            case 1 -> {
                // Plays once at full volume and normal rate; with sound off, no pool, or a sound
                // id of 0, nothing plays.
                if (quiz.soundOn == true && quiz.soundPool != null) {
                    int sound_id;
                    if (quiz.answerCorrect == true) {
                        sound_id = quiz.correctSoundId;
                        if (sound_id == 0) return;
                    } else {
                        sound_id = quiz.wrongSoundId;
                        if (sound_id == 0) return;
                    }
                    quiz.soundPool.play(sound_id, 1, 1, 0, 0, 1);
                }
            }
            case 2 -> VCWriteQuiz.nextQuestion(quiz);
            case 3 -> quiz.startDialog.show();
            default -> {
                // Sends the question, correct and given lists, the quiz state under stateKey, a
                // WriteQuiz source tag and one extra key and value, then finishes the quiz so it
                // leaves the back stack.
                Intent intent = new Intent(quiz, VCAnswers.class);
                intent.putExtra(quiz.getString(2131820574), quiz.questionsList);
                intent.putExtra(quiz.getString(2131820573), quiz.correctList);
                intent.putExtra(quiz.getString(2131820572), quiz.givenList);
                intent.putExtra(quiz.stateKey, quiz.state);
                intent.putExtra(quiz.getString(2131822126), "WriteQuiz");
                intent.putExtra(quiz.extraKey, quiz.extraValue);
                quiz.startActivity(intent);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    quiz.overridePendingTransition(2130772017, 2130772018);
                }
                quiz.finish();
            }
        }

    }
}
