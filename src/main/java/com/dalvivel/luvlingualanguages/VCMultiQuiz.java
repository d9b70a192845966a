/*
 * Runs a three-option quiz: each row of one of two string sets, picked by whether the level extra
 * is odd, becomes a map under one-letter keys, and MultiQuizQuestion.buildQuestions turns the maps
 * and the quiz mode into questions. showNextQuestion fills the prompt and buttons and advances
 * questionIndex, answer checks the tapped label and opens the answer dialog, and next posts the
 * runnable that moves on or ends. Together, questionIndex and the size of givenList gate which of
 * answer and next may act. The question, correct and given lists grow one entry per question and
 * are the results passed on.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.ActivityTransitions;
import app.ui.MessageDialog;
import app.ui.MultiQuizDialogClickListener;
import app.ui.MultiQuizRunnable;
import app.ui.MultiQuizQuestion;

/**
 * Multiple-choice quiz of MultiQuizQuestion questions (quiz mode 1-6 received under stateKey); finishes
 * to VCAnswers.
 */
public class VCMultiQuiz extends Activity {

    public int loadedSounds;
    public boolean soundsLoaded;
    public SoundPool soundPool;
    public boolean correct;
    public int correctSoundId, wrongSoundId;

    public View nextButton;
    // answerDialog: the answer dialog.
    public Dialog confirmDialog, infoDialog, finishDialog, answerDialog;
    public boolean dialogOpen;

    /**
     * Holds MultiQuizQuestion objects (a raw list), cast on each read.
     */
    public List questions;
    /**
     * Count of questions shown so far, so the one on screen is at questionIndex - 1.
     */
    public int questionIndex;
    // Set before leaving at the end.
    public boolean finished;

    // Results sent to VCAnswers, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String stateKey, extraKey;
    public int state, extraValue;

    public SharedPreferences prefs;
    public TextView promptView;
    public Button[] optionButtons;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        stateKey = getString(R.string.key_state);
        extraKey = getString(R.string.pos_extra);
        state = getIntent().getIntExtra(stateKey, 1);
        extraValue = getIntent().getIntExtra(extraKey, 0);
        // One map per data row, read by buildQuestions.
        ArrayList source = new ArrayList();
        // Two sets ship: the levels take them in turn.
        for (String[] row : GameKit.rows(this, extraValue % 2 == 1 ? "multi_quiz" : "multi_quiz2", prefs.getString(getString(R.string.pref_lang), "en"))) {
            HashMap<String, String> item = new HashMap<>();
            item.put("b", row[0]);
            item.put("u", row[1]);
            item.put("r", row[2]);
            item.put("a", row[3]);
            item.put("d", row[3]);
            item.put("i", row[4]);
            item.put("p", row[5]);
            source.add(item);
        }
        // The mode from the intent (1 when absent) goes to buildQuestions along with the rows.
        questions = MultiQuizQuestion.buildQuestions(source, state);
        questionsList = new ArrayList<>();
        correctList = new ArrayList<>();
        givenList = new ArrayList<>();

        setContentView(R.layout.activity_multi_quiz);
        promptView = findViewById(R.id.mq_prompt);
        optionButtons = new Button[]{findViewById(R.id.mq_option1), findViewById(R.id.mq_option2), findViewById(R.id.mq_option3)};
        // A button's label is the option key set in showNextQuestion, so answer compares that text
        // with correctKey.
        for (Button button : optionButtons) button.setOnClickListener(v -> answer(((Button) v).getText().toString()));
        nextButton = findViewById(R.id.mq_next);
        nextButton.setOnClickListener(v -> next());
        findViewById(R.id.mq_info).setOnClickListener(v -> infoDialog.show());

        confirmDialog = MessageDialog.create(this, "Quit the quiz?", "No", new MultiQuizDialogClickListener(this, 0), "Yes", new MultiQuizDialogClickListener(this, 3));
        infoDialog = MessageDialog.create(this, "Pick the meaning of the word. Next is enabled once the sounds are loaded.", "OK", new MultiQuizDialogClickListener(this, 1), null, null);
        finishDialog = MessageDialog.create(this, "Quiz complete!", "See answers", new MultiQuizDialogClickListener(this, 2), null, null);
        answerDialog = MessageDialog.create(this, "", null, null, null, null);

        soundPool = GameKit.soundPool();
        // Of the ids loadSounds returns, only the first two are used, as the correct and wrong
        // sounds.
        int[] ids = GameKit.loadSounds(this, soundPool, 11);
        correctSoundId = ids[0];
        wrongSoundId = ids[1];

        showNextQuestion();
        // API 34 and up use ActivityTransitions; older versions use overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.multiQuizBack(this);
        } else {
            overridePendingTransition(R.anim.activity_forward_back, R.anim.enter_activity_back);
        }
    }

    public void showNextQuestion() {
        // Post-increment: the first call shows question 0 and leaves questionIndex at 1.
        MultiQuizQuestion q = (MultiQuizQuestion) questions.get(questionIndex++);
        questionsList.add(q.prompt);
        correctList.add(q.correctKey);
        promptView.setText(q.prompt + (q.promptReading != null ? "\n" + q.promptReading : "") + (q.extra != null ? "\n" + q.extra : ""));
        optionButtons[0].setText(q.option1Key);
        optionButtons[1].setText(q.option2Key);
        optionButtons[2].setText(q.option3Key);
    }

    public void answer(String key) {
        // givenList.size() == questionIndex means the shown question already has an answer; e.g.
        // after one answer both are 1, so a second tap is ignored.
        if (dialogOpen || givenList.size() == questionIndex) return;
        MultiQuizQuestion q = (MultiQuizQuestion) questions.get(questionIndex - 1);
        // Compared as strings, so the label must match correctKey exactly.
        correct = key.equals(q.correctKey);
        givenList.add(key);
        answerDialog.show();
        ((TextView) answerDialog.findViewById(R.id.dlg_text)).setText((correct ? "Correct!" : "Answer: " + q.correctKey) + "\n" + q.hint);
        // While set, answer and next both return early.
        dialogOpen = true;
        handler.post(new MultiQuizRunnable(this, 0));
        handler.postDelayed(new MultiQuizRunnable(this, 1), 1000);
    }

    public void next() {
        // next acts only once the shown question is answered, i.e. when givenList.size() equals
        // questionIndex.
        if (dialogOpen || givenList.size() < questionIndex) return;
        // With 10 questions, questionIndex 3 posts code 2 and questionIndex 10 posts code 3.
        handler.post(new MultiQuizRunnable(this, questionIndex < questions.size() ? 2 : 3));
    }

    // Called on a confirmed exit: leaves the quiz.
    public static void exitQuiz(VCMultiQuiz quiz) {
        quiz.finish();
    }

    @Override
    public void onBackPressed() {
        if (finished) {
            // Once finished, back runs code 4 right away instead of asking to quit.
            new MultiQuizRunnable(this, 4).run();
        } else {
            confirmDialog.show();
            // Blocks answer and next while the quit prompt is up.
            dialogOpen = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the answer runnables, including the one delayed by a second, so none runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
    }
}
