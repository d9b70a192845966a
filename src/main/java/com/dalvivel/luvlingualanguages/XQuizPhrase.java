package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * Phrase quiz; finishes to VCAnswersGrammar.
 */
public class XQuizPhrase extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog introDialog, exitDialog, loadingDialog;

    // Results sent to VCAnswersGrammar; extraValue is the topic position under extraKey.
    public ArrayList<String> questionsList, correctList, givenList;
    public String grammarType, extraKey, languageCode;
    public int extraValue;

    public static void startQuiz(XQuizPhrase quiz) {
    }

    public static void exitQuiz(XQuizPhrase quiz) {
    }
}
