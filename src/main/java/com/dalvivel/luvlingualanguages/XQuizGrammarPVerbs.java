package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import app.ui.ActivityTransitions;
import app.ui.PVerbsQuizClickListener;
import app.ui.QuizQuestion2;
import app.ui.SoundPlayRunnable;

import java.util.ArrayList;

/**
 * Phrasal verbs quiz; having no result Runnable, it opens VCAnswersGrammar itself.
 */
public class XQuizGrammarPVerbs extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog exitDialog, infoDialog;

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
        questions = GrammarQuizKit.questions(this, grammarType, languageCode, extraValue);
        questionsList = new ArrayList<>();
        correctList = new ArrayList<>();
        givenList = new ArrayList<>();
        GrammarQuizKit.setUp(this, grammarType, prefs.getBoolean(getString(R.string.persist_dark_mode), false), this::answer);
        findViewById(R.id.gq_overlay).setVisibility(View.GONE);
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        int[] ids = GrammarQuizKit.loadSounds(this, soundPool, 20);
        correctSoundId = ids[0];
        wrongSoundId = ids[1];
        infoDialog = GrammarQuizKit.dialog(this, R.string.gq_intro, R.string.gq_start, new PVerbsQuizClickListener(this, 1), null);
        exitDialog = GrammarQuizKit.dialog(this, R.string.gq_exit, R.string.gq_yes, new PVerbsQuizClickListener(this, 2), new PVerbsQuizClickListener(this, 0));
        handler.post(infoDialog::show);
        if (Build.VERSION.SDK_INT >= 34) ActivityTransitions.openPhrasalVerbQuiz(this);
    }

    // An option was chosen: feedback and its sound, then the next question or the answers.
    public void answer(View option) {
        boolean right = GrammarQuizKit.record(this, questions.get(index), option, questionsList, correctList, givenList);
        handler.post(new SoundPlayRunnable(this, right, 4));
        index++;
        handler.postDelayed(() -> continueQuiz(this), 800);
    }

    // The same extras as the other grammar quizzes send (VCAnswersGrammar reads them).
    public void openAnswers() {
        Intent intent = new Intent(this, VCAnswersGrammar.class);
        intent.putExtra(getString(R.string.key_questions), questionsList);
        intent.putExtra(getString(R.string.key_correct), correctList);
        intent.putExtra(getString(R.string.key_given), givenList);
        intent.putExtra(extraKey, extraValue);
        intent.putExtra("GRAMMAR_TYPE", grammarType);
        intent.putExtra(getString(R.string.key_language), languageCode);
        intent.putExtra(getString(R.string.key_source), "quiz1");
        intent.putExtra(getString(R.string.key_file), "no_file");
        intent.putExtra(getString(R.string.key_set_name), "no_setname");
        startActivity(intent);
        if (Build.VERSION.SDK_INT < 34) overridePendingTransition(2130772017, 2130772018);
        finish();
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

    // Shows the current question, or the answers once all are answered.
    public static void continueQuiz(XQuizGrammarPVerbs quiz) {
        if (quiz.index < quiz.questions.size()) GrammarQuizKit.show(quiz, quiz.questions, quiz.index);
        else quiz.openAnswers();
    }

    public static void exitQuiz(XQuizGrammarPVerbs quiz) {
        quiz.finish();
    }
}
