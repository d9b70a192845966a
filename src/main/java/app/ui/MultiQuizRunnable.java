package app.ui;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCMultiQuiz;

/**
 * Runnable for the delayed actions of VCMultiQuiz.
 * Action 0 plays the answer sound, 1 closes the answer dialog, 2 moves on to the next question,
 * 3 shows the finish dialog and any other action opens VCAnswers.
 */
public final class MultiQuizRunnable implements Runnable {

    public final int action;
    public final VCMultiQuiz quiz;

    public MultiQuizRunnable(final VCMultiQuiz quiz, final int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Nothing plays until all sounds are loaded. A load ID of 0 means no sound, so it
                // is skipped as well.
                if (!quiz.soundsLoaded || quiz.soundPool == null) {
                    return;
                }
                int soundId = quiz.correct ? quiz.correctSoundId : quiz.wrongSoundId;
                if (soundId != 0) {
                    // Playback uses full volume on both channels, priority 0, no loop and normal
                    // rate.
                    quiz.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;
            case 1:
                if (quiz.answerDialog != null && quiz.answerDialog.isShowing()) {
                    quiz.answerDialog.dismiss();
                    quiz.dialogOpen = false;
                    break;
                }
                break;
            case 2:
                // This duplicates action 2 of MultiQuizDialogClickListener. Keep both in step when
                // the end-of-quiz handling changes.
                if (quiz.questionIndex < quiz.questions.size()) {
                    quiz.showNextQuestion();
                    break;
                } else {
                    quiz.nextButton.setEnabled(false);
                    quiz.finished = true;
                    quiz.onBackPressed();
                    break;
                }
            case 3:
                quiz.finishDialog.show();
                break;
            case 4:
            default:
                Intent intent = new Intent(quiz, VCAnswers.class);
                intent.putExtra(quiz.getString(2131820574), quiz.questionsList);
                intent.putExtra(quiz.getString(2131820573), quiz.correctList);
                intent.putExtra(quiz.getString(2131820572), quiz.givenList);
                // VCAnswers reads the lists back under the same string and key names. Renaming
                // a key on one side breaks the results screen.
                intent.putExtra(quiz.stateKey, quiz.state);
                intent.putExtra(quiz.extraKey, quiz.extraValue);
                quiz.startActivity(intent);
                // On API 34 and later no transition is overridden here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    quiz.overridePendingTransition(R.anim.activity_forward_back, R.anim.enter_activity_back);
                }
                quiz.finish();
                break;
        }
    }
}
