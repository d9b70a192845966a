/*
 * Runs a typed-answer quiz over rows loaded for the learned language, each with a question in
 * column 0 and its answer in column 1. nextQuestion shows a row and records its question and
 * answer, and checkAnswer compares the typed text and records what was given. The three result
 * lists grow in step, one entry per question. Feedback and the step to the next question come from
 * WriteQuizRunnable tasks posted on handler, while dialogShowing blocks further checks.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.ActivityTransitions;
import app.ui.MessageDialog;
import app.ui.WriteQuizClickListener;
import app.ui.WriteQuizRunnable;

/**
 * Write quiz: type the answer to each question; finishes to VCAnswers.
 */
public class VCWriteQuiz extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public View checkButton;
    public boolean soundOn, answerCorrect;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog feedbackDialog, exitDialog, infoDialog, startDialog;
    public boolean dialogShowing;

    // Results sent to VCAnswers, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String stateKey, extraKey;
    /**
     * Read from the start intent and passed on unchanged.
     */
    public int state, extraValue;

    public SharedPreferences prefs;
    public String[][] rows;
    /**
     * How many questions have been shown; the current one is rows[questionIndex - 1], and 0 means
     * none yet.
     */
    public int questionIndex;
    public TextView questionView;
    public EditText input;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        soundOn = prefs.getBoolean(getString(R.string.pref_sound), true);
        stateKey = getString(R.string.key_state);
        extraKey = getString(R.string.pos_extra);
        state = getIntent().getIntExtra(stateKey, 0);
        extraValue = getIntent().getIntExtra(extraKey, 0);
        // Two sets ship: the levels take them in turn.
        rows = GameKit.rows(this, extraValue % 2 == 1 ? "write_quiz" : "write_quiz2", prefs.getString(getString(R.string.pref_lang), "en"));
        questionsList = new ArrayList<>();
        correctList = new ArrayList<>();
        givenList = new ArrayList<>();

        setContentView(R.layout.activity_write_quiz);
        questionView = findViewById(R.id.wq_question);
        input = findViewById(R.id.wq_input);
        checkButton = findViewById(R.id.wq_check);
        checkButton.setOnClickListener(v -> checkAnswer());
        findViewById(R.id.wq_info).setOnClickListener(v -> infoDialog.show());

        startDialog = MessageDialog.create(this, "Type the answer to each word.", "Start", new WriteQuizClickListener(this, 2), null, null);
        exitDialog = MessageDialog.create(this, "Quit the quiz?", "No", new WriteQuizClickListener(this, 0), "Yes", new WriteQuizClickListener(this, 3));
        infoDialog = MessageDialog.create(this, "Check is enabled once the sounds are loaded.", "OK", new WriteQuizClickListener(this, 1), null, null);
        feedbackDialog = MessageDialog.create(this, "", null, null, null, null);

        soundPool = GameKit.soundPool();
        // Of the ids loaded, the first is the correct sound and the second the wrong one.
        int[] ids = GameKit.loadSounds(this, soundPool, 17);
        correctSoundId = ids[0];
        wrongSoundId = ids[1];

        // Posted, so it runs once onCreate has returned.
        handler.post(new WriteQuizRunnable(this, 3));
        GameKit.slide(this, true, () -> ActivityTransitions.openWriteQuiz(this), null);
    }

    public void checkAnswer() {
        // Ignores taps while a dialog is up or before the first question is shown.
        if (dialogShowing || questionIndex == 0) return;
        String given = input.getText().toString().trim();
        String answer = rows[questionIndex - 1][1];
        // Leading and trailing spaces and letter case are ignored: " Hola " matches "hola".
        answerCorrect = given.equalsIgnoreCase(answer);
        // VCAnswers compares exactly: an accepted answer is kept as the answer itself.
        givenList.add(answerCorrect ? answer : given);
        feedbackDialog.show();
        ((TextView) feedbackDialog.findViewById(R.id.dlg_text)).setText(answerCorrect ? "Correct!" : "Answer: " + answer);
        dialogShowing = true;
        // Task 1 runs at once; tasks 0 and 2 share a 1000 ms delay and run in the order posted.
        handler.post(new WriteQuizRunnable(this, 1));
        handler.postDelayed(new WriteQuizRunnable(this, 0), 1000);
        handler.postDelayed(new WriteQuizRunnable(this, 2), 1000);
    }

    // Shows the next question, or opens the answers once all are answered.
    public static void nextQuestion(VCWriteQuiz quiz) {
        // Once every row has been shown, no question is added; task 4 is posted instead.
        if (quiz.questionIndex < quiz.rows.length) {
            // Post-increment: the row shown is at the old index, and questionIndex then counts it.
            String[] row = quiz.rows[quiz.questionIndex++];
            quiz.questionsList.add(row[0]);
            quiz.correctList.add(row[1]);
            quiz.questionView.setText(row[0]);
            quiz.input.setText("");
        } else {
            quiz.handler.post(new WriteQuizRunnable(quiz, 4));
        }
    }

    public static void closeQuiz(VCWriteQuiz quiz) {
        quiz.finish();
    }

    @Override
    public void onBackPressed() {
        exitDialog.show();
        dialogShowing = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed feedback tasks so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
    }
}
