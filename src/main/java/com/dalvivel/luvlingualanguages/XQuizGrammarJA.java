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
import app.ui.GrammarQuizClickListener2;
import app.ui.GrammarQuizTask;
import app.ui.HideOnAnimationEndListener;
import app.ui.QuizQuestion2;
import app.ui.SoundPlayRunnable;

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
        overlayView = findViewById(R.id.gq_overlay);
        hintView = findViewById(R.id.gq_wrong);
        answerView = findViewById(R.id.gq_answer);
        scoreView = findViewById(R.id.gq_progress);
        optionView1 = findViewById(R.id.gq_option1);
        optionView2 = findViewById(R.id.gq_option2);
        optionView3 = findViewById(R.id.gq_option3);
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        int[] ids = GrammarQuizKit.loadSounds(this, soundPool, 19);
        correctSoundId = ids[0];
        wrongSoundId = ids[1];
        popupDialog = GrammarQuizKit.dialog(this, R.string.gq_loading, R.string.gq_start, null, null);
        infoDialog = GrammarQuizKit.dialog(this, R.string.gq_intro, R.string.gq_start, new GrammarQuizClickListener2(this, 0), null);
        exitDialog = GrammarQuizKit.dialog(this, R.string.gq_exit, R.string.gq_yes, new GrammarQuizClickListener2(this, 1), new GrammarQuizClickListener2(this, 2));
        popupDialog.show();
        handler.post(new GrammarQuizTask(this, 6));
        handler.post(new GrammarQuizTask(this, 2));
        if (Build.VERSION.SDK_INT >= 34) ActivityTransitions.openJapaneseQuiz(this);
    }

    // An option was chosen: feedback and its sound, then (task 3 right, 4 wrong) the next question.
    public void answer(View option) {
        boolean right = GrammarQuizKit.record(this, questions.get(index), option, questionsList, correctList, givenList);
        handler.post(new SoundPlayRunnable(this, right, 3));
        handler.postDelayed(new GrammarQuizTask(this, right ? 3 : 4), 800);
    }

    // Fades the feedback out, then shows the next question; after the last it fades the quiz out to the answers.
    public void nextQuestion() {
        fadeOut(hintView, 1);
        fadeOut(answerView, 2);
        index++;
        if (index < questions.size()) {
            handler.postDelayed(new GrammarQuizTask(this, 1), 200);
            return;
        }
        fadeOut(scoreView, 3);
        fadeOut(optionView1, 4);
        fadeOut(optionView2, 5);
        fadeOut(optionView3, 6);
        handler.postDelayed(new GrammarQuizTask(this, 5), 200);
    }

    void fadeOut(View view, int mode) {
        view.animate().alpha(0f).setDuration(150).setListener(new HideOnAnimationEndListener(this, mode));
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

    // Shows the current question; the first time it also fades the overlay away.
    public static void continueQuiz(XQuizGrammarJA quiz) {
        if (quiz.overlayView.getVisibility() == View.VISIBLE) quiz.fadeOut(quiz.overlayView, 0);
        GrammarQuizKit.show(quiz, quiz.questions, quiz.index);
    }

    public static void exitQuiz(XQuizGrammarJA quiz) {
        quiz.finish();
    }
}
