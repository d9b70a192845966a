/*
 * Handles the two buttons of the alphabet quiz result dialog, reaching VCAlphabetQuiz through the
 * quiz field of an AlphabetQuizRunnable. Mode 0 dismisses the dialog and leaves the screen. Any
 * other mode dismisses it, clears the finished flag and counters, resets the score, and restarts
 * the question set chosen by quizType: 0 choice, 1 sound, 2 writing.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAlphabetQuiz;

import java.util.Collections;

public final class QuizRestartClickListener implements View.OnClickListener
{
    // 0 -> go back; anything else -> restart quiz
    public final int mode;
    /**
     * Held only to reach its quiz; the dialog and quiz state are read when the click happens.
     */
    public final AlphabetQuizRunnable holder;

    public QuizRestartClickListener(AlphabetQuizRunnable holder, int mode)
    {
        this.mode = mode;
        this.holder = holder;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View v)
    {
        switch (this.mode)
        {
            case 0:
                this.holder.quiz.resultDialog.dismiss();
                this.holder.quiz.onBackPressed();
                break;

            default:
                this.holder.quiz.resultDialog.dismiss();

                // The finished flag and all counts are cleared before any question is shown, so
                // the first new question starts from zero.
                this.holder.quiz.quizFinished = false;

                this.holder.quiz.correctCount = 0;
                this.holder.quiz.wrongCount = 0;

                this.holder.quiz.answeredCount = 0;

                this.holder.quiz.resetScore();

                // A quizType other than 0, 1 or 2 still resets the counters but shows no question;
                // type 0 rewinds questionIndex, while types 1 and 2 rewind questionPosition.
                if (this.holder.quiz.quizType == 0)
                {
                    this.holder.quiz.questionIndex = 0;

                    // The list is shuffled in place, so each restart gives a new question order.
                    Collections.shuffle(this.holder.quiz.choiceQuestions);

                    this.holder.quiz.showChoiceQuestion();

                    // The sound button is restyled and re-enabled only in choiceMode 3.
                    if (this.holder.quiz.choiceMode == 3)
                    {
                        this.holder.quiz.soundButton.setBackgroundResource(R.drawable.white_button_verysmall);
                        this.holder.quiz.soundButton.setEnabled(true);
                    }

                    // The four answer buttons are re-enabled and reset to white, and answerLocked
                    // is cleared, so the first question accepts an answer.
                    this.holder.quiz.answerButton1.setEnabled(true);
                    this.holder.quiz.answerButton2.setEnabled(true);
                    this.holder.quiz.answerButton3.setEnabled(true);
                    this.holder.quiz.answerButton4.setEnabled(true);

                    this.holder.quiz.answerButton1.setBackgroundResource(R.drawable.white_color_button);
                    this.holder.quiz.answerButton2.setBackgroundResource(R.drawable.white_color_button);
                    this.holder.quiz.answerButton3.setBackgroundResource(R.drawable.white_color_button);
                    this.holder.quiz.answerButton4.setBackgroundResource(R.drawable.white_color_button);

                    this.holder.quiz.answerLocked = false;
                }
                else if (this.holder.quiz.quizType == 1)
                {
                    Collections.shuffle(this.holder.quiz.soundQuestions);

                    this.holder.quiz.questionPosition = 0;

                    this.holder.quiz.resetSoundQuestion();

                    // The alphabet name "hangul" selects showHangulQuestion; any other name uses
                    // showLetterQuestion.
                    if (this.holder.quiz.alphabetName.equals("hangul"))
                        this.holder.quiz.showHangulQuestion();
                    else
                        this.holder.quiz.showLetterQuestion();

                    this.holder.quiz.soundButton.setEnabled(true);
                }
                else if (this.holder.quiz.quizType == 2)
                {
                    // Writing mode only shuffles and rewinds to position 0; it leaves the buttons
                    // untouched.
                    Collections.shuffle(this.holder.quiz.writeQuestions);

                    this.holder.quiz.questionPosition = 0;

                    this.holder.quiz.showWriteQuestion();
                }

                break;
        }
    }
}
