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
import android.widget.TextView;

import app.ui.ActivityTransitions;
import app.ui.HideOnAnimationEnd;
import app.ui.QuizQuestion2;
import app.ui.SoundPlayRunnable;
import app.ui.VerbQuizTask;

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
    public long fadeDuration = 300;
    public String[] answerOptions;
    // At least answerOptions.length buttons.
    public View[] optionButtons;
    // Hidden when their fade ends.
    public View overlayView, correctView, wrongView, resultView;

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
        titleView = findViewById(R.id.gq_title);
        progressView = findViewById(R.id.gq_progress);
        questionView = findViewById(R.id.gq_question);
        optionButtons = new View[]{findViewById(R.id.gq_option1), findViewById(R.id.gq_option2), findViewById(R.id.gq_option3)};
        overlayView = findViewById(R.id.gq_overlay);
        correctView = findViewById(R.id.gq_right);
        wrongView = findViewById(R.id.gq_wrong);
        resultView = findViewById(R.id.gq_answer);
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        int[] ids = GrammarQuizKit.loadSounds(this, soundPool, 21);
        correctSoundId = ids[0];
        wrongSoundId = ids[1];
        loadingDialog = GrammarQuizKit.dialog(this, R.string.gq_loading, R.string.gq_start, null, null);
        introDialog = GrammarQuizKit.dialog(this, R.string.gq_intro, R.string.gq_start, v -> {
            introDialog.dismiss();
            handler.post(new VerbQuizTask(this, 2));
        }, null);
        loadingDialog.show();
        handler.post(new VerbQuizTask(this, 1));
        handler.post(new VerbQuizTask(this, 5));
        if (Build.VERSION.SDK_INT >= 34) ActivityTransitions.openVerbQuiz(this);
    }

    // An option was chosen: feedback and its sound, which fades out before the next question.
    public void answer(View option) {
        boolean right = GrammarQuizKit.record(this, questions.get(index), option, questionsList, correctList, givenList);
        handler.post(new SoundPlayRunnable(this, right, 5));
        fadeOut(right ? correctView : wrongView, right ? 1 : 2);
        if (!right) fadeOut(resultView, 3);
        index++;
        handler.postDelayed(new VerbQuizTask(this, 3), 800);
    }

    void fadeOut(View view, int mode) {
        view.animate().alpha(0f).setStartDelay(500).setDuration(200).setListener(new HideOnAnimationEnd(this, mode));
    }

    // The options answer only once they have faded in.
    public void afterFadeIn() {
        for (View option : optionButtons) option.setEnabled(true);
    }

    // No exit dialog here: back leaves the quiz.
    @Override
    public void onBackPressed() {
        finish();
        if (Build.VERSION.SDK_INT >= 34) ActivityTransitions.closeVerbQuiz(this);
        else overridePendingTransition(2130772016, 2130772019);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
    }

    // Fades the current question in (the overlay away the first time), or opens the answers after the last.
    public static void continueQuiz(XQuizGrammarVerbs quiz) {
        if (quiz.index == quiz.questions.size()) {
            quiz.handler.post(new VerbQuizTask(quiz, 0));
            return;
        }
        if (quiz.overlayView.getVisibility() == View.VISIBLE) quiz.fadeOut(quiz.overlayView, 0);
        GrammarQuizKit.show(quiz, quiz.questions, quiz.index);
        QuizQuestion2 q = quiz.questions.get(quiz.index);
        quiz.answerOptions = new String[]{q.choice1, q.choice2, q.choice3};
        for (View option : quiz.optionButtons) option.setEnabled(false);
        quiz.handler.post(new VerbQuizTask(quiz, 4));
    }
}
