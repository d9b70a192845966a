package com.dalvivel.luvlingualanguages;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ui.ActivityTransitions;
import app.ui.JapaneseQuizClickListener;
import app.ui.GrammarQuizTask;
import app.ui.HideOnAnimationEndListener;
import app.ui.SoundPlayRunnable;

/**
 * Japanese grammar quiz with info popups; finishes to VCAnswersGrammar.
 */
public class XQuizGrammarJA extends GrammarQuizKit {

    public Dialog infoDialog, popupDialog;

    // Hidden when their fade ends.
    public View overlayView, wrongView, answerView, progressView, optionView1, optionView2, optionView3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grammarType = getIntent().getStringExtra("GRAMMAR_TYPE");
        createQuiz(grammarType, grammarType, 19);
        overlayView = findViewById(R.id.gq_overlay);
        wrongView = findViewById(R.id.gq_wrong);
        answerView = findViewById(R.id.gq_answer);
        progressView = findViewById(R.id.gq_progress);
        optionView1 = findViewById(R.id.gq_option1);
        optionView2 = findViewById(R.id.gq_option2);
        optionView3 = findViewById(R.id.gq_option3);
        popupDialog = newLoadingDialog();
        infoDialog = newIntroDialog(new JapaneseQuizClickListener(this, 0));
        exitDialog = newExitDialog(new JapaneseQuizClickListener(this, 1), new JapaneseQuizClickListener(this, 2));
        popupDialog.show();
        // Posted tasks run after onCreate returns, in the order posted: 6, then 2.
        handler.post(new GrammarQuizTask(this, 6));
        handler.post(new GrammarQuizTask(this, 2));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.openJapaneseQuiz(this);
    }

    // An option was chosen: feedback and its sound, then (task 3 right, 4 wrong) the next question.
    public void answer(View option) {
        boolean right = record(option);
        handler.post(new SoundPlayRunnable(this, right, 3));
        // index is not advanced here; nextQuestion does that.
        handler.postDelayed(new GrammarQuizTask(this, right ? 3 : 4), 800);
    }

    // Fades the feedback out, then shows the next question; after the last it fades the quiz out to the answers.
    public void nextQuestion() {
        // The mode number tells the listener which view to hide when the fade ends.
        fadeOut(wrongView, 1);
        fadeOut(answerView, 2);
        index++;
        if (index < questions.size()) {
            // 200 ms is longer than the 150 ms fade, so the feedback is gone before the next
            // question shows.
            handler.postDelayed(new GrammarQuizTask(this, 1), 200);
            return;
        }
        // After the last question the progress and option views fade too, before task 5 runs 200
        // ms later.
        fadeOut(progressView, 3);
        fadeOut(optionView1, 4);
        fadeOut(optionView2, 5);
        fadeOut(optionView3, 6);
        handler.postDelayed(new GrammarQuizTask(this, 5), 200);
    }

    void fadeOut(View view, int mode) {
        // Leaves alpha at 0. setListener replaces any earlier listener on this view's animator.
        view.animate().alpha(0f).setDuration(150).setListener(new HideOnAnimationEndListener(this, mode));
    }

    // Shows the current question; the first time it also fades the overlay away.
    public static void continueQuiz(XQuizGrammarJA quiz) {
        // The overlay is visible only until its first fade, so this runs once.
        if (quiz.overlayView.getVisibility() == View.VISIBLE) quiz.fadeOut(quiz.overlayView, 0);
        quiz.show();
    }
}
