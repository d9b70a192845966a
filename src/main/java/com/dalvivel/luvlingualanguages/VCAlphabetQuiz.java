package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

import java.util.List;

import app.dialog.DismissableDialog;

/**
 * Alphabet quiz (choice, sound or write questions) with a result popup.
 */
public class VCAlphabetQuiz extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    // 0 intro, 1 running.
    public int stage, requiredStage;
    public View nextButton, startButton;

    // soundOn: answer sounds on; muted: result sound off.
    public boolean soundOn, muted;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId, lowSoundId, highSoundId;

    // Result in percent.
    public int score;
    public boolean nightMode, largeText;
    // Drawable name of the result popup's title background.
    public String iconName;

    public DismissableDialog resultDialog;
    public Dialog feedbackDialog, exitDialog, hintDialog, popupDialog;
    public boolean dialogOpen;

    public View imageA, imageB, imageC, imageD, imageE, imageF, imageG;
    public View labelA, labelC, labelD, labelE;

    public boolean quizFinished;
    public int correctCount, wrongCount, answeredCount;
    // 0 choice, 1 sound, 2 write.
    public int quizType;
    public int questionIndex, questionPosition;
    public List choiceQuestions, soundQuestions, writeQuestions;
    // 3: the sound button is part of choice mode.
    public int choiceMode;
    public View soundButton, answerButton1, answerButton2, answerButton3, answerButton4;
    public boolean answerLocked;
    // "hangul" has its own question layout.
    public String alphabetName;

    public static void restartQuiz(VCAlphabetQuiz quiz) {
    }

    public static void finishQuiz(VCAlphabetQuiz quiz) {
    }

    public void resetScore() {
    }

    public void showChoiceQuestion() {
    }

    public void resetSoundQuestion() {
    }

    public void showHangulQuestion() {
    }

    public void showLetterQuestion() {
    }

    public void showWriteQuestion() {
    }

    public void showHint() {
    }
}
