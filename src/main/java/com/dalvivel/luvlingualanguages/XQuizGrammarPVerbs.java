package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;

/**
 * Phrasal verbs quiz.
 */
public class XQuizGrammarPVerbs extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog exitDialog, infoDialog;

    public static void continueQuiz(XQuizGrammarPVerbs quiz) {
    }

    public static void exitQuiz(XQuizGrammarPVerbs quiz) {
    }
}
