package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Verb tenses quiz (simple present, simple past, present continuous); finishes to VCAnswersGrammar.
 */
public class XQuizGrammarVerbs extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog loadingDialog, introDialog;

    public View titleView, progressView;
    public TextView questionView;
    public long fadeDuration;
    public String[] answerOptions;
    // At least answerOptions.length buttons.
    public View[] optionButtons;
    // Hidden when their fade ends.
    public View overlayView, correctView, wrongView, resultView;

    // Results sent to VCAnswersGrammar; extraValue is the topic position under extraKey.
    public ArrayList<String> questionsList, correctList, givenList;
    public String grammarType, extraKey, languageCode;
    public int extraValue;

    public static void continueQuiz(XQuizGrammarVerbs quiz) {
    }

    // Runs right after the question fades in.
    public void afterFadeIn() {
    }
}
