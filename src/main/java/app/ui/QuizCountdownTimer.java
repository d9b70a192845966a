/*
 * Runs the countdown for two game screens: it updates a timer label every second and ends the
 * round when time runs out. The constructor that is called sets mode. The speed quiz one always
 * runs 45 seconds with mode 0, and the word puzzle one takes its length and sets mode 1. onTick
 * and onFinish cast activity to the screen that matches mode and write straight into its public
 * fields, so mode and the activity type must always agree.
 */
package app.ui;

import android.app.Activity;
import android.os.CountDownTimer;

import com.dalvivel.luvlingualanguages.VCSpeedQuiz;
import com.dalvivel.luvlingualanguages.VCWordPuzzle;

public final class QuizCountdownTimer extends CountDownTimer {

    public final Activity activity;
    public final int mode;

    /**
     * 45000 ms in total with a tick every 1000 ms, so the label counts down from about 45.
     */
    public QuizCountdownTimer(VCSpeedQuiz instance) {
        super(45000L, 1000L);
        activity = instance;
        mode = 0;
    }

    /**
     * time is the starting length in milliseconds, and ticks still come every 1000 ms.
     */
    public QuizCountdownTimer(VCWordPuzzle instance, long time) {
        super(time, 1000);
        activity = instance;
        mode = 1;
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        int seconds;
        switch (mode) {

            default: // Word Puzzle
                // For example, 83500 ms left gives 83 seconds, shown as 1:23 because of the %02d
                // padding; timeLeft keeps the exact milliseconds.
                seconds = (int) (millisUntilFinished / 1000);
                ((VCWordPuzzle) activity).timeText = (seconds / (60)) + ":" + String.format("%02d", seconds % 60);
                ((VCWordPuzzle) activity).timeLeft = millisUntilFinished;
                ((VCWordPuzzle) activity).timerText.setText(((VCWordPuzzle) activity).timeText);
                break;

            case 0: //Speed Quiz
                // Integer division truncates, so 44999 ms shows 44; only whole seconds are shown.
                seconds = (int) (millisUntilFinished / 1000);
                ((VCSpeedQuiz) activity).timerText.setText(String.valueOf(seconds));
                break;

        }
    }

    @Override
    public final void onFinish() {
        switch (mode) {

            // The label is set to 0:00 here because CountDownTimer calls onFinish, not onTick,
            // when no time is left.
            default: // Word Puzzle
                ((VCWordPuzzle) activity).timerText.setText("0:00");
                ((VCWordPuzzle) activity).timeUp = true;
                ((VCWordPuzzle) activity).stopGame();
                ((VCWordPuzzle) activity).pauseButton.setEnabled(false);
                ((VCWordPuzzle) activity).infoButton.setEnabled(false);
                // The pending timerTick is removed only while tickStopped is false.
                if (!((VCWordPuzzle) activity).tickStopped) {
                   ((VCWordPuzzle) activity).timerHandler.removeCallbacks(((VCWordPuzzle) activity).timerTick);
                }
                ((VCWordPuzzle) activity).showGameOver();
                break;

            // timeUp is set before setAnswering(false) and endRound() run; the timer is also
            // cancelled explicitly.
            case 0: // Speed Quiz
                ((VCSpeedQuiz) activity).timeUp = true;
                ((VCSpeedQuiz) activity).setAnswering(false);
                ((VCSpeedQuiz) activity).countDownTimer.cancel();
                ((VCSpeedQuiz) activity).endRound();
                break;

        }
    }

}
