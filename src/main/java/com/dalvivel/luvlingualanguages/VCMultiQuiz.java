package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiple-choice quiz; finishes to VCAnswers.
 */
public class VCMultiQuiz extends Activity {

    public int loadedSounds;
    public boolean soundsLoaded;
    public SoundPool soundPool;
    public boolean correct;
    public int correctSoundId, wrongSoundId;

    public View nextButton;
    // dialog: the answer dialog.
    public Dialog confirmDialog, infoDialog, finishDialog, dialog;
    public boolean dialogOpen;

    public List questions;
    public int questionIndex;
    // Set before leaving at the end.
    public boolean finished;

    // Results sent to VCAnswers, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String stateKey, extraKey, keyTime;
    public int state, extraValue, time;

    public static void clearSelection(VCMultiQuiz quiz) {
    }

    public void showNextQuestion() {
    }
}
