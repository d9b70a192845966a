package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import app.dialog.DismissableDialog;
import app.ui.QuizCountdownTimer;

/**
 * Speed quiz: as many answers as possible in 45 seconds, then points and a prize.
 */
public class VCSpeedQuiz extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean muted;
    public SoundPool soundPool;
    // Result sound for a score below 10 / from 10.
    public int lowScoreSoundId, highScoreSoundId;

    public Dialog startDialog, quitDialog, feedbackDialog;
    public DismissableDialog resultDialog;
    public boolean dialogShowing;
    public View feedbackView;
    public boolean feedbackShowing;

    // A new timer each round.
    public QuizCountdownTimer countDownTimer;
    public TextView timerText;
    public boolean timeUp;

    // Right answers.
    public int score;
    public int questionCount;
    public boolean answerLocked;
    public View answerButton1, answerButton2;

    public boolean darkMode;
    public long totalPoints;
    public int bonusPoints;
    public int imageSize, rowSize, buttonSize, textWidth;

    // Leaves from the quit dialog.
    public static void exitQuiz(VCSpeedQuiz quiz) {
    }

    // Leaves from the result dialog.
    public static void closeQuiz(VCSpeedQuiz quiz) {
    }

    public static void setHeight(TextView view, int height) {
        view.requestLayout();
        view.getLayoutParams().height = height;
    }

    public static void resize(View view, int height, int width) {
        view.requestLayout();
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;
    }

    public static void resizeText(VCSpeedQuiz quiz, TextView view, int height, int width) {
        view.requestLayout();
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;
    }

    // false at time-up, true on replay.
    public void setAnswering(boolean answering) {
    }

    public void endRound() {
    }

    public void showScore() {
    }

    public void nextQuestion() {
    }
}
