package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * Adjectives quiz; finishes to VCAnswersGrammar.
 */
public class XQuizGrammarAdj extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog startDialog, exitDialog, waitDialog;

    // Results sent to VCAnswersGrammar; extraValue is the topic position under extraKey.
    public ArrayList<String> questionsList, correctList, givenList;
    public String grammarType, extraKey, languageCode;
    public int extraValue;

    public static void startQuiz(XQuizGrammarAdj quiz) {
    }

    public static void exitQuiz(XQuizGrammarAdj quiz) {
    }
}
