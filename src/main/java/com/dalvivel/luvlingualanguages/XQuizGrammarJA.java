package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

import java.util.ArrayList;

/**
 * Japanese grammar quiz with info popups; finishes to VCAnswersGrammar.
 */
public class XQuizGrammarJA extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog infoDialog, exitDialog, popupDialog;

    // Hidden when their fade ends.
    public View overlayView, hintView, answerView, scoreView, optionView1, optionView2, optionView3;

    // Results sent to VCAnswersGrammar; extraValue is the topic position under extraKey.
    public ArrayList<String> questionsList, correctList, givenList;
    public String grammarType, extraKey, languageCode;
    public int extraValue;

    public static void continueQuiz(XQuizGrammarJA quiz) {
    }

    public static void exitQuiz(XQuizGrammarJA quiz) {
    }

    public void nextQuestion() {
    }
}
