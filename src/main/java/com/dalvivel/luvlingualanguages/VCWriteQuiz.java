package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

import java.util.ArrayList;

/**
 * Write quiz: type the answer to each question; finishes to VCAnswers.
 */
public class VCWriteQuiz extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public View checkButton;
    public boolean soundOn, answerCorrect;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog feedbackDialog, exitDialog, infoDialog, startDialog;
    public boolean dialogShowing;

    // Results sent to VCAnswers, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String stateKey, extraKey;
    public int state, extraValue;

    public static void nextQuestion(VCWriteQuiz quiz) {
    }

    public static void closeQuiz(VCWriteQuiz quiz) {
    }
}
