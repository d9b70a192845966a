package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import app.ui.ActivityTransitions;
import app.ui.PhraseDialogClickListener;
import app.ui.PhraseQuizTask;
import app.ui.QuizQuestion2;
import app.ui.SoundPlayRunnable;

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

    public SharedPreferences prefs;
    public ArrayList<QuizQuestion2> questions;
    // The question shown, then the next one once answered.
    public int index;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        languageCode = prefs.getString(getString(R.string.pref_lang), "en");
        soundOn = prefs.getBoolean(getString(R.string.pref_sound), true);
        extraKey = getString(R.string.pos_extra);
        extraValue = getIntent().getIntExtra(extraKey, 0);
        grammarType = getIntent().getStringExtra("GRAMMAR_TYPE");
        // The phrase set is the tag the grammar menu stored before starting this quiz.
        String tag = prefs.getString(getString(R.string.tag_sel), getString(R.string.phr_grammar));
        questions = GrammarQuizKit.questions(this, tag, languageCode, extraValue);
        questionsList = new ArrayList<>();
        correctList = new ArrayList<>();
        givenList = new ArrayList<>();
        GrammarQuizKit.setUp(this, grammarType, prefs.getBoolean(getString(R.string.persist_dark_mode), false), this::answer);
        findViewById(R.id.gq_overlay).setVisibility(View.GONE);
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        int[] ids = GrammarQuizKit.loadSounds(this, soundPool, 22);
        correctSoundId = ids[0];
        wrongSoundId = ids[1];
        loadingDialog = GrammarQuizKit.dialog(this, R.string.gq_loading, R.string.gq_start, null, null);
        introDialog = GrammarQuizKit.dialog(this, R.string.gq_intro, R.string.gq_start, new PhraseDialogClickListener(this, 0), null);
        exitDialog = GrammarQuizKit.dialog(this, R.string.gq_exit, R.string.gq_yes, new PhraseDialogClickListener(this, 1), new PhraseDialogClickListener(this, 2));
        loadingDialog.show();
        handler.post(new PhraseQuizTask(this, 3));
        handler.post(new PhraseQuizTask(this, 1));
        if (Build.VERSION.SDK_INT >= 34) ActivityTransitions.openPhraseQuiz(this);
    }

    // An option was chosen: feedback and its sound, then the next question or the answers.
    public void answer(View option) {
        boolean right = GrammarQuizKit.record(this, questions.get(index), option, questionsList, correctList, givenList);
        handler.post(new SoundPlayRunnable(this, right, 6));
        index++;
        handler.postDelayed(new PhraseQuizTask(this, index < questions.size() ? 0 : 2), 800);
    }

    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
    }

    // Shows the current question: the first after the start dialog, then each next one.
    public static void startQuiz(XQuizPhrase quiz) {
        GrammarQuizKit.show(quiz, quiz.questions, quiz.index);
    }

    public static void exitQuiz(XQuizPhrase quiz) {
        quiz.finish();
    }
}
